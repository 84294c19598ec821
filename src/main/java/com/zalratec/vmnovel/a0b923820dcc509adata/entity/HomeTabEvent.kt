/*
 * Event bean carrying a tab number. The companion values 1 to 7 are plain vals, not const, so Java
 * reads them through getters such as HomeTabEvent.Companion.getTAB_SHUJIA().
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity

/**
 * Asks the home screen to switch to the tab given by one of the TAB_ keys below.
 */
class HomeTabEvent(var tab: Int) {
    companion object {
        val TAB_SHUJIA = 1
        val TAB_SHUCHENG = 2
        val TAB_FENLEI = 3
        val TAB_RANK = 4
        val TAB_MINE = 5
        val TAB_SHUKU = 6
        val TAB_FULI = 7
    }
}
