/*
 * Closes the scan screen by finishing its activity on any click.
 */
package com.torrevo.driver.view.barcode

import android.view.View

internal class FinishClickListener(private val activity: ScanBarcodeActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
