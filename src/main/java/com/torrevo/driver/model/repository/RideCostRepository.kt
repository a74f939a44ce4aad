/*
 * Fetches a job's ride cost and publishes each result as a RideCost on rideCostSubject, while a
 * RideCostState kept in preferences tracks progress. fetchRideCost sets the state to
 * RIDE_COST_REQUESTED and runs FetchRideCostAction after a two-second delay. That action's
 * consumer calls onRideCostReceived. Its error handler resets the state and emits a failed
 * RideCost.
 */
package com.torrevo.driver.model.repository

import android.annotation.SuppressLint
import com.torrevo.driver.model.Job
import com.torrevo.driver.model.RideCost
import com.torrevo.driver.model.exception.NoNetworkException
import com.torrevo.driver.model.internal.api.response.ApiMoney
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.network.DriverApiDelegate
import com.torrevo.driver.model.network.GsonProvider
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

class RideCostRepository(
    internal val apiService: DriverApiDelegate,
    private val preferences: Preferences,
    private val networkRepository: NetworkMonitor,
    internal val logger: DriverLogger
) {

  /**
   * A PublishSubject, so only subscribers present at emission time receive a cost or an error.
   */
  val rideCostSubject: Subject<RideCost> = PublishSubject.create<RideCost>()

  fun getRideCostState() = preferences.rideCostState

  fun setRideCostState(rideCostState: RideCostState) {
    preferences.rideCostState = rideCostState
  }

  @SuppressLint("CheckResult")
  fun fetchRideCost(currentJob: Job) {
    // With no network, a RideCost wrapping NoNetworkException is emitted, and the stored state is
    // left unchanged.
    if (!networkRepository.isNetworkConnected()) {
      rideCostSubject.onNext(RideCost(NoNetworkException()))
      return
    }

    setRideCostState(RideCostState.RIDE_COST_REQUESTED)

    // Completable.timer runs on RxJava's computation scheduler by default. Its Disposable is not
    // kept, so the delayed fetch is not cancelled from here.
    Completable.timer(2000, TimeUnit.MILLISECONDS)
        .subscribe(FetchRideCostAction(this, currentJob))
  }

  fun onRideCostReceived(apiRideCost: ApiMoney) {
    logger.logDebugDetails("API_GET_RIDE_COST", "SUCCESS", GsonProvider.toJson(apiRideCost))
    // The currency code and value are copied from the API response before the state changes, so
    // subscribers receive the cost after the state already reads RIDE_COST_RECEIVED.
    val cost = RideCost(apiRideCost.currencyCode, apiRideCost.value)
    setRideCostState(RideCostState.RIDE_COST_RECEIVED)
    rideCostSubject.onNext(cost)
  }

  enum class RideCostState {
    RIDE_COST_NOT_REQUESTED, RIDE_COST_REQUESTED, RIDE_COST_RECEIVED
  }
}
