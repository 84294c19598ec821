/*
 * The navigator calls onLeave and onEnter during a swipe, and both compare the swipe fraction to
 * changePercent. The settled state is left to the base class.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.commonViews

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Tab title whose colour flips between normalColor and selectedColor halfway through a page
 * swipe, instead of only when the page settles.
 */
class ColorFlipPagerTitleView(context: Context) : SimplePagerTitleView(context) {
    var changePercent = 0.5f

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        // With the default 0.5, the leaving tab keeps selectedColor at 0.4 and turns normalColor
        // at 0.5, the same moment the entering tab turns selectedColor.
        setTextColor(if (leavePercent >= changePercent) normalColor else selectedColor)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        setTextColor(if (enterPercent >= changePercent) selectedColor else normalColor)
    }
}
