/*
 * Broadcasts each job update first. It then shows the update dialog when the current task's change
 * needs a refresh, or else plays the update toast if another task changed; otherwise nothing more
 * happens.
 */
package com.torrevo.driver.events.job

import com.torrevo.driver.R
import com.torrevo.driver.model.JobUpdate
import io.reactivex.functions.Consumer

class JobUpdateConsumer(private val presenter: JobPresenter) : Consumer<JobUpdate> {

    override fun accept(update: JobUpdate) {
        presenter.notifyNext(JobUpdatedEvent(update))
        if (presenter.requiresRefresh(update.currentJobTaskUpdate)) {
            presenter.jobUpdateDialogs.show(update)
        } else if (update.otherTaskUpdated) {
            presenter.toastRepository.showToastWithSound(
                R.string.toast_job_update_message,
                R.raw.torrevo_alarm
            )
        }
    }

}
