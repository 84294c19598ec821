/*
 * Only sets FlowLayout's two spacings to 10dp. Wrapping and margins work exactly as in FlowLayout.
 */
package com.zalratec.vmnovel.ui.commonViews

import android.content.Context
import android.util.AttributeSet
import com.zalratec.vmnovel.ui.activity.search.flowlayout.FlowLayout

/**
 * The search page's tag rows (hot words, history): tags added one by one, wrapped into rows with
 * a 10dp gap between tags and between rows, so callers can add them all with one bare
 * MarginLayoutParams.
 */
class TagsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FlowLayout(context, attrs) {

    init {
        // Converts dp to whole pixels, rounded: density 3 gives 30.5, so 30; density 2.625 gives
        // 26.75, so 26.
        val gap = (10 * resources.displayMetrics.density + 0.5f).toInt()
        horizontalSpacing = gap
        verticalSpacing = gap
    }
}
