/*
 * Only aliases are defined here, so Classify4Fg and Classify5Fg are the same classes as their
 * targets and take the same arguments.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify

// Classify designs 4 and 5, which ClassifyRankAt names but no class exists for, joined to the
// nearest: design 3, and design 2 (a page per gender, like rank design 5).
typealias Classify4Fg = Classify3Fg
typealias Classify5Fg = Classify2Fg
