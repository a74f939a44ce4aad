/*
 * Routes the missing-deliveries dialog's buttons back to the fragment: negative resets the slider
 * and clears the countdown timer's notifications, and positive advances the task despite
 * unconfirmed deliveries.
 */
package com.torrevo.driver.view.main.actions.deliveries

import com.torrevo.driver.view.widget.dialog.DialogListener
import com.torrevo.driver.view.widget.dialog.FullScreenDialogFragment

class MissingDeliveriesDialogListener(val fragment: ActionDeliveriesFragment) : DialogListener {

    override fun onNegativeClicked(dialog: FullScreenDialogFragment) {
        fragment.sliderButton.reset();
        fragment.countdownTimerViewModel.clearNotifications();
    }

    override fun onPositiveClicked(dialog: FullScreenDialogFragment) {
        fragment.jobPresenter.advanceTask();
    }
}
