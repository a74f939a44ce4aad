package com.torrevo.driver.view.main

import com.torrevo.driver.util.locationErrorMessage

class PermissionPromptAction(private val activity: MainActivity, private val message: String) : () -> Unit {

    override fun invoke() {
        // The error notification appears only when the claim view model reports no permission for
        // this message.
        if (!activity.orderClaimViewModel.hasPermission(message)) {
            activity.notificationViewModel.showToastText(activity.locationErrorMessage)
        }
    }
}
