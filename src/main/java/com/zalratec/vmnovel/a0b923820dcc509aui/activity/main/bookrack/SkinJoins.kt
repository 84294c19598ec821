/*
 * Only type aliases are defined here, so each name is the same class as its target and not a
 * subclass; a change to BookRack3Fg or BookRack8Fg changes every skin that maps to it.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack

// Shelf tabs that HomeAt names for skins without a shelf of their own, joined to the nearest one:
// skin 3's (whose tab set skins 2 and 5 share) and, for the dark skin 4, the dark skin 8's.
typealias BookRackFg = BookRack3Fg
typealias BookRack2Fg = BookRack3Fg
typealias BookRack4Fg = BookRack8Fg
typealias BookRack5Fg = BookRack3Fg
