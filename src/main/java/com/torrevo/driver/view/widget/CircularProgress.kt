/*
 * Draws a clockwise arc that shows progress from 0 to 1. The colour and stroke width come from
 * layout attributes, which are read once when the view is created. Setting progress updates the
 * sweep angle and redraws the view.
 */
package com.torrevo.driver.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.torrevo.driver.R
import kotlin.math.max
import kotlin.math.min

/**
 * Circular progress wheel.
 */
class CircularProgress @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : View(context, attrs, defStyle) {
    var progress: Float = 0F
        set(value) {
            // Clamps the value, so 1.5 is stored as 1 and -0.2 as 0. The sweep angle is then the
            // stored value times 360, so 0.25 becomes 90 degrees.
            field = min(1F, max(0F, value))
            sweepAngle = progress * 360F
            invalidate()
        }
    private val clipRect = Rect()
    private var sweepAngle = 0F
    private var strokeWidth = 0F
    private val paint: Paint

    init {
        // Index 0 holds the colour (grey by default) and index 1 the stroke width (1 px by
        // default). The array is recycled in finally even if reading fails.
        val array = context.obtainStyledAttributes(attrs, R.styleable.CircularProgress)
        var color: Int

        try {
            color = array.getColor(0, Color.GRAY)
            strokeWidth = array.getDimensionPixelSize(
                1,
                1
            ).toFloat()
        } finally {
            array.recycle()
        }
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            this.color = color
            strokeWidth = this@CircularProgress.strokeWidth
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.getClipBounds(clipRect)
        // The arc is inset by half the stroke, so the whole stroke stays inside the clip bounds.
        val inset = strokeWidth / 2

        // Starts at -90 degrees, the top of the circle, so progress 0.25 runs from twelve to three
        // o'clock.
        canvas.drawArc(
                clipRect.left + inset,
                clipRect.top + inset,
                clipRect.right - inset,
                clipRect.bottom - inset,
                -90F, sweepAngle,
                false,
                paint
        )
    }
}
