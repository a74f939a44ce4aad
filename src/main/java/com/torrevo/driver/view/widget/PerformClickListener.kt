package com.torrevo.driver.view.widget

import android.view.View

/**
 * Very simple View.OnClickListener that triggers the performClick function of the provided view
 *
 * @param view     The corresponding view to fire performClick
 */
internal class PerformClickListener(private val view: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Sends the click to the view given in the constructor, not to the view that was clicked.
        view.performClick()
    }
}
