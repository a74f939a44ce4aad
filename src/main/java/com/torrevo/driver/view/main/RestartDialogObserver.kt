package com.torrevo.driver.view.main

import androidx.lifecycle.Observer
import app.data.resource.Resource

/**
 * Shows the restart dialog once the notifications are cleared; a dialog already on screen is left
 * as it is.
 */
class RestartDialogObserver(private val activity: BaseMainActivity) : Observer<Resource<Unit>> {
    override fun onChanged(value: Resource<Unit>) {
        // The same dialog instance is reused, so isAdded tells whether it is already on screen.
        val dialog = activity.getOrCreateRestartAppDialog()
        // Showing a fragment that is already added would throw; also, any emission triggers this,
        // since the resource's content is never read.
        if (!dialog.isAdded) {
            dialog.show(activity.supportFragmentManager, "dialog-restart-app")
        }
    }
}
