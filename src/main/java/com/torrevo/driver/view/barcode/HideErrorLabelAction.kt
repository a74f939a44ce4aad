/*
 * A no-argument function object that hides the scan screen's error label with GONE, so the label
 * gives up its space as well.
 */
package com.torrevo.driver.view.barcode

import android.view.View
import android.widget.TextView
import com.torrevo.driver.ViewIds

internal class HideErrorLabelAction(private val activity: ScanBarcodeActivity): () -> Unit {
    override fun invoke() {
        activity.findViewById<TextView>(ViewIds.error_label).visibility = View.GONE
    }
}
