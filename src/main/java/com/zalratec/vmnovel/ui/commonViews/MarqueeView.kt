/*
 * Marquee text needs a single line, MARQUEE ellipsizing and a repeat limit, all set once in init.
 * The focus override completes them, because TextView only scrolls a focused or selected view.
 */
package com.zalratec.vmnovel.ui.commonViews

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.support.v7.widget.AppCompatTextView

/**
 * A one-line text that scrolls sideways without end when it is longer than the view, as the book
 * rack's notice line. It reports itself focused so the marquee runs without taking focus.
 */
class MarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 is TextView's value for repeating forever.
        marqueeRepeatLimit = -1
    }

    override fun isFocused(): Boolean = true
}
