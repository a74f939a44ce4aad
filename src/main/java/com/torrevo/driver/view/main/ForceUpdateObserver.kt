package com.torrevo.driver.view.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.data.resource.Resource
import com.torrevo.driver.R

/**
 * A required update shows a dialog that cannot be dismissed; "Update" closes the screen and opens
 * this app's store page, as ServiceChecker does for Maps. No update required shows nothing.
 */
class ForceUpdateObserver(private val activity: Activity) : Observer<Resource<Boolean>> {
    override fun onChanged(value: Resource<Boolean>) {
        // Loading, error and false all return without a dialog.
        if (!value.hasData() || !value.requireData) return
        AlertDialog.Builder(activity)
            .setMessage(R.string.main_force_update_message)
            .setCancelable(false)
            .setPositiveButton(R.string.splash_button_update) { _, _ ->
                activity.finish()
                // The screen is finished first; its context still starts the store intent below.
                openStore()
            }
            .show()
    }

    private fun openStore() {
        val uri = Uri.parse("http://play.google.com/store/apps/details?id=${activity.packageName}")
        // NEW_TASK opens the store in its own task, apart from the finished screen.
        val intent = Intent(Intent.ACTION_VIEW, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With no app to open the link, nothing starts and the screen stays closed.
        if (activity.packageManager.resolveActivity(intent, 0) != null) {
            activity.startActivity(intent)
        }
    }
}
