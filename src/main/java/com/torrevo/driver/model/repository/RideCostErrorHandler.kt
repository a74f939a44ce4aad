/*
 * Failure path of a ride-cost fetch. It logs the error, resets the stored state to
 * RIDE_COST_NOT_REQUESTED and emits a RideCost carrying the throwable, so subscribers see failures
 * on the same stream as costs.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.RideCost
import io.reactivex.functions.Consumer

class RideCostErrorHandler internal constructor(private val fetchAction: FetchRideCostAction) : Consumer<Throwable> {

  @Throws(Exception::class)
  override fun accept(throwable: Throwable) {
    fetchAction.repository.logger.logErrorDetails("API_GET_RIDE_COST", "ERROR", throwable.localizedMessage)
    fetchAction.repository.setRideCostState(RideCostRepository.RideCostState.RIDE_COST_NOT_REQUESTED)
    fetchAction.repository.rideCostSubject.onNext(RideCost(throwable))
  }
}
