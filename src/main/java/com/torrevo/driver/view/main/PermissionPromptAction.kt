package com.torrevo.driver.view.main

import com.torrevo.driver.util.locationErrorMessage

class PermissionPromptAction(private val activity: MainActivity, private val message: String) : () -> Unit {

    override fun invoke() {
        // The error notification appears only when the claim view model has no location to claim
        // this message at.
        if (!activity.orderClaimViewModel.claimNearbyOrder(message)) {
            activity.notificationViewModel.showToastText(activity.locationErrorMessage)
        }
    }
}
