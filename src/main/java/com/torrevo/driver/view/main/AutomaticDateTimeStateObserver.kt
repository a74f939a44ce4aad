package com.torrevo.driver.view.main

import com.torrevo.driver.R
import com.torrevo.driver.events.BaseCallback
import com.torrevo.driver.model.AutomaticDateAndTimeEnabled
import com.torrevo.driver.model.SettingEnabled
import com.torrevo.driver.view.widget.dialog.AlertDialogFragment

/**
 * Reacts only to automatic date/time changes; other SettingEnabled states pass through untouched.
 */
class AutomaticDateTimeStateObserver(private val dialogManager: DialogManager) : BaseCallback<SettingEnabled>() {

    override fun onNext(state: SettingEnabled) {
        //Alteration to automatic date/time state
        if (state !is AutomaticDateAndTimeEnabled) return
        if (state.isEnabled) {
            // Enabled again: the prompt shown under this type is closed; the disabled state shows a
            // new one under the same type.
            dialogManager.dismissDialog(DialogManager.DialogType.AUTOMATIC_DATE_TIME)
        } else {
            // Other dialogs are cleared first so this full screen prompt stands alone.
            dialogManager.dismissAll()
            //Automatic date/time is disabled show full screen dialog.
            val dialog = AlertDialogFragment(R.drawable.dialog_tick, R.string.dialog_automatic_date_time_title, R.string.dialog_automatic_date_time_subtitle, null, 0, 0, R.string.dialog_automatic_date_time_positive)
            // Uses the manager's dateSettingsListener, not locationSettingsListener as the location
            // observer does.
            dialog.listener = dialogManager.dateSettingsListener
            dialogManager.showDialog(dialog, DialogManager.DialogType.AUTOMATIC_DATE_TIME)
        }
    }
}
