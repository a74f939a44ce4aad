/*
 * Keeps the claim screen's scroll view in place as its content changes height, comparing each
 * global layout pass with the last height seen.
 */
package com.torrevo.driver.view.barcode

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView
import com.torrevo.driver.ViewIds

class ContentLayoutListener internal constructor(private val activity: ClaimOrderActivity, private val contentView: View) : ViewTreeObserver.OnGlobalLayoutListener {
    private var lastHeight: Int = 0

    override fun onGlobalLayout() {
        val newHeight = contentView.height
        // A zero last height means the first pass, which only records the height. A shrink, for
        // example 1800 to 1000 px, scrolls to the bottom, and a growth scrolls to the top.
        if (lastHeight != 0 && lastHeight > newHeight) {
            activity.findViewById<ScrollView>(ViewIds.scroll_view).fullScroll(View.FOCUS_DOWN)
        } else if (lastHeight != 0 && lastHeight < newHeight) {
            activity.findViewById<ScrollView>(ViewIds.scroll_view).fullScroll(View.FOCUS_UP)
        }
        lastHeight = newHeight
    }
}
