package com.torrevo.driver.view.main

import com.torrevo.driver.util.locationErrorMessage

/**
 * Confirm action of the claim dialog for a scanned code, built in MainActivity.onActivityResult.
 */
class ClaimNearbyOrderAction(private val activity: MainActivity, private val code: String) : () -> Unit {

    override fun invoke() {
        // The error notification appears only when the claim view model has no location to claim
        // this code at.
        if (!activity.orderClaimViewModel.claimNearbyOrder(code)) {
            activity.notificationViewModel.showToastText(activity.locationErrorMessage)
        }
    }
}
