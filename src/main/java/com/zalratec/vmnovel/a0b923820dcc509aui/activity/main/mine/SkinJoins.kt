/*
 * Only type aliases are defined here, so each "Mine" name is the same class as Mine3Fg or Mine8Fg,
 * and changing either target changes every skin mapped to it.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine

// "Mine" pages that HomeAt names for skins without one of their own, joined to the nearest one:
// skin 3's (whose tab set skins 2 and 5 share) and, for the dark skin 4, the dark skin 8's.
typealias MineFg = Mine3Fg
typealias Mine2Fg = Mine3Fg
typealias Mine4Fg = Mine8Fg
typealias Mine5Fg = Mine3Fg
