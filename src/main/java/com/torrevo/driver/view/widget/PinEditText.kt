/*
 * Draws a row of pin fields on its own instead of calling super.onDraw. For each field index it
 * works out a horizontal segment from the inherited field width and gap. It draws an underline
 * there and the character at that index, using the transformed text when a transformation method
 * is set. When the view has focus, it draws a cursor above the first empty field. bottomOffset,
 * read from the layout, raises both the characters and that cursor.
 */
package com.torrevo.driver.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

/**
 * Styled pin input field. Draws each character above a separate line with optional highlight.
 */
class PinEditText : c.e.a.b_2 {
    private val cursorLength = c.e.a.e_2.a(5f)
    private val cursorOffset = c.e.a.e_2.a(2f)
    /**
     * Read from index 0 of the LinePinField attributes and kept at 0 when the value is absent or
     * the context-only constructor is used.
     */
    private var bottomOffset: Float = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        applyAttributes(attr)
    }

    constructor(context: Context, attr: AttributeSet, i: Int) : super(context, attr, i) {
        applyAttributes(attr)
    }

    private fun applyAttributes(attributeSet: AttributeSet) {
        context.obtainStyledAttributes(attributeSet, c.e.a.d_2.LinePinField, 0, 0).let {
            bottomOffset = it.getDimension(0, bottomOffset)
            it.recycle()
        }

        movementMethod = null
    }

    override fun onDraw(canvas: Canvas?) {

        for (i in 0 until numberOfFields) {
            // A distanceInBetween of -1 means no value was set, so the default gap is used. Half
            // the gap is trimmed from each side: a width of 100 and a gap of 20 put field 1 from
            // 110 to 190.
            val startX = i * singleFieldWidth + (if (distanceInBetween != -1F) {
                distanceInBetween
            } else {
                defaultDistanceInBetween
            }) / 2
            val stopX = i * singleFieldWidth + singleFieldWidth - (if (distanceInBetween != -1F) {
                distanceInBetween
            } else {
                defaultDistanceInBetween
            }) / 2
            val y = height - yPadding
            val textPositionX = startX + (stopX - startX) / 2
            val textPositionY = height - yPadding - lineThickness - textPaint.textSize / 4 - bottomOffset
            // getOrNull gives null past the end of the text, so empty fields draw only their line.
            val charAtIndex = transformationMethod?.getTransformation(text, this)?.getOrNull(i) ?: text?.getOrNull(i)

            canvas?.drawLine(startX, y, stopX, y, if (a() && hasFocus()) highlightPaint else fieldPaint)

            charAtIndex?.let { canvas?.drawText(it.toString(), textPositionX, textPositionY, textPaint) }

            // The cursor goes at the index equal to the text length, the next field to fill. When
            // every field is filled, no field gets a cursor.
            if (hasFocus() && i == text?.length ?: 0 && e()) {

                a(
                        canvas, textPositionX, y - cursorOffset - highLightThickness - bottomOffset,
                        cursorLength, highlightPaint
                )
            }

            a(i, text?.length, PinLineDrawer(this, canvas, startX, y, stopX))
        }

        if (f()) {
            hintPaint.textAlign = Paint.Align.CENTER
            canvas?.drawText(hint.toString(), (width / 2).toFloat(), (height / 2).toFloat(), hintPaint)
        }
    }

    /**
     * Takes effect the next time onDraw runs.
     */
    fun setDistance(newDistance: Float) {
        distanceInBetween = newDistance
    }

    /**
     * Characters are drawn with textPaint, so its colour has to follow the text colour.
     */
    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        textPaint.color = color
    }
}
