package com.torrevo.driver.view.job

/**
 * Asks the view model to publish job progress again when a refresh is requested.
 */
internal class JobProgressRefreshAction(private val activity: JobProgressDetailsActivity) : () -> Unit {

    override fun invoke() {
        activity.jobViewModel.publishJobProgress()
    }
}
