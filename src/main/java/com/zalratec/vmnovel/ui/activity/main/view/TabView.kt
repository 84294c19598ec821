/*
 * Builds its views in code: a FrameLayout holds the icon with the dot at its top end, and the
 * title sits below it. bindData stores the two icon resources, and setonSelected picks between
 * them and sets the title colour. The view's own isSelected holds the state, so bindData can
 * reapply it.
 */
package com.zalratec.vmnovel.ui.activity.main.view

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zalratec.vmnovel.R

/**
 * One tab of the home bottom bar: an icon over a title, with a red dot for news. A selected tab
 * shows its checked icon and the primary colour.
 */
class TabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val iconView = ImageView(context)
    private val titleView = TextView(context)
    private val flagView = View(context)

    private var normalIcon = 0
    private var checkedIcon = 0

    var tabTitle: String = ""
        private set

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val density = resources.displayMetrics.density

        val iconBox = FrameLayout(context)
        // A 24 dp icon and a 7 dp dot, converted to pixels with the screen density.
        val iconSize = (24 * density).toInt()
        iconBox.addView(iconView, FrameLayout.LayoutParams(iconSize, iconSize))
        val dotSize = (7 * density).toInt()
        val dotParams = FrameLayout.LayoutParams(dotSize, dotSize, Gravity.TOP or Gravity.END)
        flagView.setBackgroundResource(R.drawable.sp_views_red_dot)
        flagView.visibility = View.GONE
        iconBox.addView(flagView, dotParams)
        addView(iconBox, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        titleView.textSize = 11f
        titleView.gravity = Gravity.CENTER
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        // Starts unselected, so the title has its colour before bindData is called.
        setonSelected(false)
    }

    /**
     * Sets the title and the icons for the plain and the selected state; a tab given no icons
     * shows its title alone.
     */
    fun bindData(title: String, normalIcon: Int = 0, checkedIcon: Int = 0) {
        tabTitle = title
        titleView.text = title
        this.normalIcon = normalIcon
        this.checkedIcon = checkedIcon
        (iconView.parent as View).visibility = if (normalIcon == 0 && checkedIcon == 0) View.GONE else View.VISIBLE
        setonSelected(isSelected)
    }

    fun setonSelected(selected: Boolean) {
        isSelected = selected
        val icon = if (selected) checkedIcon else normalIcon
        // An icon of 0 leaves the image already set. So with only a checked icon, an unselected
        // tab keeps showing that icon after its first selection.
        if (icon != 0) iconView.setImageResource(icon)
        titleView.setTextColor(ContextCompat.getColor(context, if (selected) R.color.colorPrimary else R.color.common_h3))
    }

    /** Shows or hides the red dot. */
    fun setFlag(show: Boolean) {
        flagView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Scales the tab's icon and title. */
    fun setScale(scale: Float) {
        // Scales the whole view, around its centre unless the pivot is moved.
        scaleX = scale
        scaleY = scale
    }

    /**
     * Returns the title view itself, so a caller's changes to it last through setonSelected,
     * except for the text colour.
     */
    fun getTabWidget(): TextView = titleView
}
