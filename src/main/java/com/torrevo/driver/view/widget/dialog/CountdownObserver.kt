/*
 * Drives the skip dialog's positive button from the countdown resource. While the count is
 * positive, the button shows the countdown text. At zero or below, it is enabled, gets its plain
 * label back, and notifications are cleared. Error resources are ignored.
 */
package com.torrevo.driver.view.widget.dialog

import androidx.lifecycle.Observer
import app.data.resource.Resource
import com.torrevo.driver.R
import com.torrevo.driver.viewmodel.CountdownTimerViewModel

class CountdownObserver(private val viewModel: CountdownTimerViewModel,
                        private val dialog: DeliverySkipConfirmationDialog) : Observer<Resource<Int>> {
    override fun onChanged(resource: Resource<Int>) {
        if (!resource.hasError()) {
            val count = resource.requireData.toLong()
            if (count <= 0) {
                dialog.buttonPositive.isEnabled = true
                dialog.buttonPositive.text = dialog.getString(R.string.dialog_confirm_deliveries_positive)
                viewModel.clearNotifications()
            } else {
                dialog.buttonPositive.text = dialog.buildCountdownText(count)
            }
        }
    }
}
