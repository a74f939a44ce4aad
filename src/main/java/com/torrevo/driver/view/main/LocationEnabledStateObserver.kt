package com.torrevo.driver.view.main

import com.torrevo.driver.R
import com.torrevo.driver.events.BaseCallback
import com.torrevo.driver.model.LocationEnabled
import com.torrevo.driver.model.SettingEnabled
import com.torrevo.driver.view.widget.dialog.AlertDialogFragment

/**
 * Reacts only to location on/off changes; other SettingEnabled states are ignored.
 */
class LocationEnabledStateObserver(private val dialogManager: DialogManager) : BaseCallback<SettingEnabled>() {

    override fun onNext(state: SettingEnabled) {
        //Alteration to location/GPS state
        if (state !is LocationEnabled) return
        if (state.isEnabled) {
            // Enabled again: the prompt shown under this type is closed; the disabled state shows a
            // new one under the same type.
            dialogManager.dismissDialog(DialogManager.DialogType.LOCATION_SERVICES)
        } else {
            // Any showing dialogs are cleared before the location prompt.
            dialogManager.dismissAll()
            //GPS is disabled show full screen dialog.
            val dialog = AlertDialogFragment(R.drawable.dialog_tick, R.string.dialog_location_title, R.string.dialog_location_subtitle, null, 0, 0, R.string.dialog_location_positive)
            dialog.listener = dialogManager.locationSettingsListener
            dialogManager.showDialog(dialog, DialogManager.DialogType.LOCATION_SERVICES)
        }
    }
}
