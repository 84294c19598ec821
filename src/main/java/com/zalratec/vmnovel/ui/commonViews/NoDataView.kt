/*
 * Builds its whole content in code: one centred line of the views_no_data string in the common_h3
 * colour. It needs no layout file and no setup from callers.
 */
package com.zalratec.vmnovel.ui.commonViews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.zalratec.vmnovel.R

/**
 * The empty state shown where a list has nothing to show, e.g. a search without results; callers
 * only switch its visibility.
 */
class NoDataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val text = TextView(context)
        text.setText(R.string.views_no_data)
        text.setTextColor(context.resources.getColor(R.color.common_h3))
        // 14 is in sp, the unit of the one-argument setter.
        text.textSize = 14f
        addView(text, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
