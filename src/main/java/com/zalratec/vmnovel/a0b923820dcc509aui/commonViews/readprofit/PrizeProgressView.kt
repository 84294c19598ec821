/*
 * Draws a circular progress ring centred in the view. setProgress clamps the value to 0..1 and
 * redraws. onDraw fits a square oval, inset by half the stroke, so the whole ring stays inside the
 * bounds.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.readprofit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The ring around the reading reward icon: a grey track with a red arc clockwise from the top,
 * as long as the progress (0 to 1) set by ReadProfitView's timer.
 */
class PrizeProgressView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : View(context, attrs) {

    private var progress = 0f
    /**
     * Three density-independent pixels, so the ring has the same thickness on any screen.
     */
    private val strokeWidth = 3 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@PrizeProgressView.strokeWidth
        color = Color.parseColor("#33000000")
    }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@PrizeProgressView.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FF0000")
    }
    private val oval = RectF()

    fun setProgress(progress: Float) {
        // Values outside 0..1 are clamped: 1.4 draws a full ring and -0.2 draws none.
        this.progress = Math.max(0f, Math.min(1f, progress))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The ring uses the smaller side, so in a 60x40 view it is 40 across and centred
        // horizontally.
        val size = Math.min(width, height).toFloat()
        // A stroke is centred on its path, so insetting by half its width keeps the outer edge
        // inside the square.
        val half = strokeWidth / 2
        val left = (width - size) / 2 + half
        val top = (height - size) / 2 + half
        oval.set(left, top, left + size - strokeWidth, top + size - strokeWidth)
        canvas.drawOval(oval, trackPaint)
        // -90 degrees is twelve o'clock, so a progress of 0.25 sweeps 90 degrees to three o'clock.
        canvas.drawArc(oval, -90f, 360f * progress, false, arcPaint)
    }
}
