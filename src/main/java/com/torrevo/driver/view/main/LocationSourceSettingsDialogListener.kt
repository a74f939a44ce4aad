/*
 * Handles the buttons of the location prompt. The positive button first closes every dialog the
 * manager holds, then opens the system location source settings through the manager's context. The
 * negative button does nothing.
 */
package com.torrevo.driver.view.main

import android.content.Intent
import android.provider.Settings
import com.torrevo.driver.view.widget.dialog.DialogListener
import com.torrevo.driver.view.widget.dialog.FullScreenDialogFragment

class LocationSourceSettingsDialogListener(private val dialogManager: DialogManager) : DialogListener {
    override fun onNegativeClicked(dialog: FullScreenDialogFragment) {
    }

    override fun onPositiveClicked(dialog: FullScreenDialogFragment) {
        dialogManager.dismissAll()
        dialogManager.context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

}
