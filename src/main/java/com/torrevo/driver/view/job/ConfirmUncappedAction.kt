package com.torrevo.driver.view.job

/**
 * Asks the view model to set the current ride uncapped once the driver confirms the dialog.
 */
internal class ConfirmUncappedAction(private val activity: JobProgressDetailsActivity) : () -> Unit {

    override fun invoke() {
        // Called from UncappedConfirmDialog, so the tariff changes only after the driver confirms.
        activity.jobViewModel.setRideUncapped()
    }
}
