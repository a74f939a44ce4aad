package com.torrevo.driver.view.main.actions.deliveries

import com.torrevo.driver.events.BaseCallback
import com.torrevo.driver.events.job.JobEvent
import com.torrevo.driver.events.job.JobUpdatedEvent

/**
 * Forwards only JobUpdatedEvent, and only while the fragment is attached, so a refresh never runs
 * against a detached fragment.
 */
class DeliveryEventHandler(private val fragment: ActionDeliveriesFragment) : BaseCallback<JobEvent>() {

    override fun onNext(event: JobEvent) {
        if (event is JobUpdatedEvent && fragment.isAdded && !fragment.isDetached) {
            ActionDeliveriesFragment.refresh(fragment)
        }
    }
}
