package com.torrevo.driver.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Custom ImageView that draws either a circular border or a filled circle over the actual image.
 */
class CircleBorderImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
    private val paint = Paint().apply {
        isAntiAlias = true
    }
    private val clipRect = Rect()
    private var borderWidth = 0
    private var borderType: BorderType? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.getClipBounds(clipRect)

        // A null type draws like SOLID, because only BORDER takes this branch.
        if (borderType == BorderType.BORDER) {
            // Inset by half the stroke width so the whole border stays inside the bounds
            val width = borderWidth.toFloat() / 2
            canvas.drawArc(
                    width + clipRect.left,
                    width + clipRect.top,
                    clipRect.right - width,
                    clipRect.bottom - width,
                    0f,
                    360f,
                    false,
                    paint
            )
        } else {
            // The radius is half the clip width, so non-square bounds give a circle clipped at the
            // top and bottom.
            canvas.drawCircle(
                    clipRect.centerX().toFloat(),
                    clipRect.centerY().toFloat(),
                    clipRect.width().toFloat() / 2,
                    paint
            )
        }
    }

    /**
     * Sets the width of the drawn border.
     */
    fun setBorderWidth(width: Int) {
        borderWidth = width
        // Also sets stroke width for SOLID, which is harmless because FILL ignores it.
        paint.strokeWidth = borderWidth.toFloat()
    }

    /**
     * Sets the color of the drawn border.
     */
    fun setColor(color: Int) {
        paint.color = color
    }

    /**
     * Sets the type of the drawn border, must be either BORDER or SOLID
     */
    fun setType(type: BorderType?) {
        borderType = type
        // Style must follow the type; anything but BORDER fills.
        paint.style = if (borderType == BorderType.BORDER) Paint.Style.STROKE else Paint.Style.FILL
    }

    enum class BorderType {
        BORDER, SOLID
    }
}
