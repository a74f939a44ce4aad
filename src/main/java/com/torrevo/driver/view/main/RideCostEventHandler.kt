/*
 * Reacts only to JobUpdatedEvent and ignores every other job event. If no cost has been requested
 * yet, it asks the activity to refresh the ride. It then redraws the current task with a readiness
 * flag.
 */
package com.torrevo.driver.view.main

import com.torrevo.driver.events.BaseCallback
import com.torrevo.driver.events.job.JobEvent
import com.torrevo.driver.events.job.JobUpdatedEvent
import com.torrevo.driver.model.repository.RideCostRepository

class RideCostEventHandler(private val activity: BaseMainActivity) : BaseCallback<JobEvent>() {
    override fun onNext(event: JobEvent) {
        if (event is JobUpdatedEvent) {

            // For example, a ride job whose state is RIDE_COST_NOT_REQUESTED runs refreshJobRide,
            // and showCurrentTask gets false. Once the state is RIDE_COST_RECEIVED,
            // showCurrentTask gets true.
            val rideCost = activity.jobPresenter.getRideCost()

            if (rideCost == RideCostRepository.RideCostState.RIDE_COST_NOT_REQUESTED)
                activity.refreshJobRide()

            val rideCostReceived = rideCost == RideCostRepository.RideCostState.RIDE_COST_RECEIVED

            // Non-ride jobs never wait for a cost; ride jobs wait until the cost has been
            // received.
            activity.showCurrentTask(!activity.jobPresenter.isRideJob() || rideCostReceived)
        }
    }
}
