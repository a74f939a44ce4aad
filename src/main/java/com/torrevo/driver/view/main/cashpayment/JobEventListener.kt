/*
 * Listens to job events for ActionCashFragment: a JobUpdatedEvent refreshes the payment text, and
 * every other event is ignored.
 */
package com.torrevo.driver.view.main.cashpayment

import com.torrevo.driver.events.BaseCallback
import com.torrevo.driver.events.job.JobEvent
import com.torrevo.driver.events.job.JobUpdatedEvent

class JobEventListener(private val fragment: ActionCashFragment) : BaseCallback<JobEvent>() {
    override fun onNext(event: JobEvent) {
        when (event) {
            is JobUpdatedEvent -> {
                fragment.updatePaymentText()
            }
            else -> {}
        }
    }
}
