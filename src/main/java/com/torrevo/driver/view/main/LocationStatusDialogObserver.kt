/*
 * Pops up a new alert for every emitted result. It shows the error text when there is an error and
 * otherwise the location text. A null result, or one with neither field, gives a dialog with no
 * message.
 */
package com.torrevo.driver.view.main

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.torrevo.driver.R
import com.torrevo.driver.location.state.LocationResult

class LocationStatusDialogObserver(private val activity: BaseMainActivity) : Observer<LocationResult?> {
    override fun onChanged(result: LocationResult?) {
        AlertDialog.Builder(activity).setMessage(result?.error?.toString() ?: result?.location?.toString())
                .setPositiveButton(R.string.common_ok, null)
                .show()
    }
}
