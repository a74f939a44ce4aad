/*
 * Draws one horizontal line at lineY from startX to endX with the edit text's highlightPaint, and
 * does nothing when the canvas is null.
 */
package com.torrevo.driver.view.widget

import android.graphics.Canvas

internal class PinLineDrawer(
        private val pinEditText: PinEditText,
        private val canvas: Canvas?,
        private val startX: Float,
        private val lineY: Float,
        private val endX: Float
) : () -> Unit {

    override fun invoke() {
        canvas?.run {
            drawLine(startX, lineY, endX, lineY, pinEditText.highlightPaint)
        }
    }
}
