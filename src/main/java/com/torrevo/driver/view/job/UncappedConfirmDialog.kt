/*
 * Launches the confirm-uncapped-trip alert through DialogLauncher and runs the supplied
 * doOnConfirm when the positive button is pressed. onDialogReady registers this object as the
 * dialog's listener, which is what routes button presses back here. createDialog builds the alert
 * from fixed icon and string resources.
 */
package com.torrevo.driver.view.job

import androidx.fragment.app.FragmentManager
import com.torrevo.driver.R
import com.torrevo.driver.view.widget.dialog.AlertDialogFragment
import com.torrevo.driver.view.widget.dialog.DialogLauncher
import com.torrevo.driver.view.widget.dialog.DialogListener
import com.torrevo.driver.view.widget.dialog.FullScreenDialogFragment

class UncappedConfirmDialog(fragmentManager: FragmentManager,
                            tag: String,
                            private val doOnConfirm: () -> Unit) : DialogLauncher<AlertDialogFragment>(fragmentManager, tag), DialogListener {

    override fun onDialogReady(dialog: AlertDialogFragment) {
        dialog.listener = this
    }

    /**
     * Only the confirm button reports here; cancel reports onNegativeClicked, which does nothing.
     */
    override fun onPositiveClicked(dialog: FullScreenDialogFragment) = doOnConfirm()

    /**
     * The button labels reuse the cancel and proceed strings of the cash-cannot-pay dialog.
     */
    override fun createDialog() = AlertDialogFragment(
            iconRes = R.drawable.dialog_tick,
            titleRes = R.string.dialog_change_trip_to_uncapped_title,
            subtitleRes = R.string.dialog_change_trip_to_uncapped_subtitle,
            subtitle = null,
            messageRes = R.string.dialog_change_trip_to_uncapped_message,
            negativeTextRes = R.string.dialog_cash_cant_pay_cancel,
            positiveTextRes = R.string.dialog_cash_cant_pay_proceed)

    override fun onNegativeClicked(dialog: FullScreenDialogFragment) {}

}
