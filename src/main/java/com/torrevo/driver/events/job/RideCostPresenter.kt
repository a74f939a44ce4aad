/*
 * Relays ride costs to observers. At construction it subscribes to the repository subject on the
 * main thread. updateCurrentJob only asks the repository to fetch the cost for a job, and costs
 * reach observers solely through that subscription.
 */
package com.torrevo.driver.events.job

import android.annotation.SuppressLint
import app.util.toMainThread
import com.torrevo.driver.events.Broadcaster
import com.torrevo.driver.model.Job
import com.torrevo.driver.model.RideCost
import com.torrevo.driver.model.repository.RideCostRepository

@SuppressLint("CheckResult")
class RideCostPresenter(
    private val rideCostModel: RideCostRepository
) : Broadcaster<RideCost>() {

    init {
        //reflect all ride cost updates
        rideCostModel.rideCostSubject.toMainThread().subscribe(RideCostConsumer(this))
    }

    fun updateCurrentJob(currentJob: Job) {
        rideCostModel.fetchRideCost(currentJob)
    }

}
