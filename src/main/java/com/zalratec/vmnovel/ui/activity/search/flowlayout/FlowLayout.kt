/*
 * onMeasure and onLayout walk the visible children in the same order with the same wrap test, so
 * the rows counted in the measure pass are the rows placed in the layout pass. GONE children take
 * no room. Each child's size includes its margins, so every child must carry MarginLayoutParams,
 * which the four layout-params overrides ensure. Rows are as tall as their tallest child, and
 * children sit at the top of their row.
 */
package com.zalratec.vmnovel.ui.activity.search.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right and starts a new row when the next child would pass the
 * right edge. Children keep their own margins; horizontalSpacing and verticalSpacing add a gap
 * between neighbours and between rows.
 */
open class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    protected var horizontalSpacing = 0
    protected var verticalSpacing = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // An unbounded width never wraps: everything goes in one row.
        val maxRowWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight

        var rowWidth = 0
        var rowHeight = 0
        var widest = 0
        var totalHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Nothing is counted as used, so each child may measure up to the full width of the
            // layout, not just what is left of the current row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The rowWidth > 0 test puts a child wider than the whole row on a row of its own
            // rather than after an empty row. With maxRowWidth 300, spacing 10 and three children
            // 120 wide: 120, then 120 + 10 + 120 = 250, then 250 + 10 + 120 = 380 > 300, so the
            // third starts row two and widest is 250.
            if (rowWidth > 0 && rowWidth + horizontalSpacing + childWidth > maxRowWidth) {
                widest = Math.max(widest, rowWidth)
                totalHeight += rowHeight + verticalSpacing
                rowWidth = childWidth
                rowHeight = childHeight
            } else {
                rowWidth += if (rowWidth > 0) horizontalSpacing + childWidth else childWidth
                rowHeight = Math.max(rowHeight, childHeight)
            }
        }
        widest = Math.max(widest, rowWidth)
        totalHeight += rowHeight

        // An exact width is kept as given. Otherwise the width is the widest row plus padding,
        // which resolveSize then caps at an AT_MOST limit.
        val width = if (widthMode == MeasureSpec.EXACTLY) widthSize else widest + paddingLeft + paddingRight
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val right = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // x already includes the spacing after the previous child, so this is the measure
            // pass's wrap test again.
            if (x > paddingLeft && x + childWidth > right) {
                x = paddingLeft
                y += rowHeight + verticalSpacing
                rowHeight = 0
            }
            val left = x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += childWidth + horizontalSpacing
            rowHeight = Math.max(rowHeight, childHeight)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams): LayoutParams = MarginLayoutParams(p)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun checkLayoutParams(p: LayoutParams): Boolean = p is MarginLayoutParams
}
