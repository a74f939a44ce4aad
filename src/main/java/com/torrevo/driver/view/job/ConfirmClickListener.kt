/*
 * Opens the uncapped-tariff confirmation dialog each time the attached view is clicked.
 */
package com.torrevo.driver.view.job

import android.view.View

internal class ConfirmClickListener(private val dialog: UncappedConfirmDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.showDialog()
    }
}
