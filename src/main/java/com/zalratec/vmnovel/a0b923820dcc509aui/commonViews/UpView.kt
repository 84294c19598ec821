/*
 * Cycles its child views vertically: every 3 seconds the next child slides up from one height
 * below while the current one slides out through the top, each move taking 500 ms. setViews
 * replaces the children and starts the cycle only when it gets at least two.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.commonViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ViewFlipper

/**
 * Shows one of its views at a time and rolls the next one up from below every few seconds, as
 * the book city's read row does with its books. A single view stays still.
 */
class UpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {

    init {
        flipInterval = 3000
        // RELATIVE_TO_SELF values are fractions of the view's own height, so 1f starts the
        // incoming view one full height below and 0f ends it in place.
        inAnimation = slide(1f, 0f)
        // The outgoing view moves from its place to one height above, so both views travel
        // together.
        outAnimation = slide(0f, -1f)
    }

    private fun slide(fromY: Float, toY: Float): Animation {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
        )
        animation.duration = 500
        return animation
    }

    /**
     * Replaces the shown views with these, starting again from the first.
     */
    fun setViews(views: List<View>) {
        // Flipping is stopped first, so with zero or one new view nothing keeps cycling from an
        // earlier call.
        stopFlipping()
        removeAllViews()
        for (view in views) {
            addView(view)
        }
        if (views.size > 1) {
            startFlipping()
        }
    }
}
