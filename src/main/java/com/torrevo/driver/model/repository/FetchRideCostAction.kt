/*
 * Rx Action that requests the ride price for a job's ride id and sends the outcome to the
 * repository.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.Job
import com.torrevo.driver.util.getRideId
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

internal class FetchRideCostAction(internal val repository: RideCostRepository, private val job: Job) : Action {

  override fun run() {
    // The call runs on the IO scheduler and its result arrives on the main thread; both handlers
    // get this action so they can reach the repository.
    repository.apiService.getRidePrice(job.getRideId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(RideCostConsumer(this), RideCostErrorHandler(this))
  }
}
