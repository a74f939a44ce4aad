/*
 * Refreshes the header fragment's point on each JobUpdatedEvent from the presenter; every other
 * JobEvent is ignored.
 */
package com.torrevo.driver.view.main.headers

import com.torrevo.driver.events.BaseCallback
import com.torrevo.driver.events.job.JobEvent
import com.torrevo.driver.events.job.JobUpdatedEvent

class JobUpdateHandler(private val fragment: JobPointHeaderFragment) : BaseCallback<JobEvent>() {

    override fun onNext(event: JobEvent) {
        when (event) {
            is JobUpdatedEvent -> JobPointHeaderFragment.refreshPoint(fragment)
            else -> {}
        }
    }

}
