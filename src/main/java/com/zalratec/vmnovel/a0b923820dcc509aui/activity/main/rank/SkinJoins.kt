/*
 * Only aliases are defined here: Rank4Fg is the Rank5Fg class, and both child names are
 * ClassifyFg2Child from the classify package.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank

import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.ClassifyFg2Child

// Rank design 4 joined to design 5, its alternative on skin 4; the per-gender pages of designs 2
// and 5 joined to the one existing page made from the "gender" argument alone.
typealias Rank4Fg = Rank5Fg
/**
 * Both child aliases point across packages, so the import above must stay.
 */
typealias Rank2ChildFg = ClassifyFg2Child
typealias Rank5ChildFg = ClassifyFg2Child
