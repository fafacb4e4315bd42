/*
 * Draws a ring progress indicator: a full background circle with an arc on top that starts at
 * twelve o'clock and runs clockwise. Progress on a 0–100 scale maps to the arc's sweep angle,
 * either set at once or animated from the last stored value. Each setter invalidates so onDraw
 * repaints. The arc's rectangle depends on the view's smaller side and on the stroke width, so it
 * is rebuilt when either changes.
 */
package com.galrarix.android

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

class CircularProgressView : View {
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    private val rect = RectF()

    private var diameter = 0F
    private var angle = 0F

    /**
     * In Canvas angles, which grow clockwise from three o'clock, -90 is the top of the circle.
     */
    private val startAngle = -90F
    private val maxAngle = 360F
    private val maxProgress = 100

    /**
     * Updated by setProgress and by each animation frame; the next animation starts from it, so an
     * interrupted animation continues from where it stopped.
     */
    private var progressStored = 100F

    private var progressAnimator: ValueAnimator? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context,  attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        drawCircle(maxAngle, canvas, backgroundPaint)
        drawCircle(angle, canvas, progressPaint)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        // The smaller side keeps the circle inside the view; the rectangle is anchored top-left,
        // so in a non-square view the ring sits against the top or left edge.
        diameter = width.coerceAtMost(height).toFloat()
        updateRect()
    }

    /**
     * Insets by the full stroke width on each side; for example, a diameter of 200 and a stroke of
     * 20 give 20..180.
     */
    private fun updateRect() {
        val strokeWidth = backgroundPaint.strokeWidth
        rect.set(
            strokeWidth,
            strokeWidth,
            diameter - strokeWidth ,
            diameter - strokeWidth
        )
    }

    private fun drawCircle(angle: Float, canvas: Canvas, paint: Paint) {
        canvas.drawArc(rect, startAngle, angle, false, paint)
    }

    private fun calculateAngle(progress: Float): Float {
        // For example, progress 25 gives 3.6 × 25 = 90 degrees; values are not clamped.
        return (maxAngle / maxProgress) * progress
    }

    fun setProgress(progress: Float) {
        angle = calculateAngle(progress)
        progressStored = progress
        invalidate()
    }

    fun setProgressAnimated(newProgress: Float, durationMillis: Long = 250) {
        // Cancel any existing animation
        progressAnimator?.cancel()

        // Create a new ValueAnimator
        progressAnimator = ValueAnimator.ofFloat(progressStored, newProgress).apply {
            duration = durationMillis
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener { animation ->
                progressStored = animation.animatedValue as Float
                angle = calculateAngle(progressStored)
                invalidate()
            }

            start()
        }
    }


    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setProgressBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setProgressWidth(width: Float) {
        // Both paints share one width so the arc lies exactly over the ring; the rectangle is
        // rebuilt because its inset depends on that width.
        progressPaint.strokeWidth = width
        backgroundPaint.strokeWidth = width
        updateRect()
        invalidate()
    }

    fun setRounded(rounded: Boolean) {
        progressPaint.strokeCap = if (rounded) Paint.Cap.ROUND else Paint.Cap.BUTT
        invalidate()
    }
}
