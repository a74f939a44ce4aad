/*
 * Starts a claim when the confirm button is clicked. It first disables the button and shows the
 * progress bar, so a second tap can't send a duplicate claim, and then marks the activity as
 * running.
 */
package com.torrevo.driver.view.barcode

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.torrevo.driver.ViewIds

internal class ConfirmClaimListener(private val activity: ClaimOrderActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.findViewById<Button>(ViewIds.button_confirm).isEnabled = false
        activity.findViewById<ProgressBar>(ViewIds.progress_bar).visibility = View.VISIBLE
        activity.mRunning = true
        // Shuttle codes go through the location-pair claim, and every other mode claims by the
        // scanned reference.
        if (activity.mode == BarcodeScanMode.SHUTTLE_MODE) {
            activity.claimViewModel.claimWithLocationPair(
                    qrData = activity.mReference)
        } else {
            activity.claimViewModel.claimOrderByCode(activity.mReference)
        }
    }
}
