/*
 * Success consumer for a ride-cost fetch, created by FetchRideCostAction.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.internal.api.response.ApiMoney
import io.reactivex.functions.Consumer

/**
 * Passes the API response to the repository.
 */
class RideCostConsumer internal constructor(private val fetchAction: FetchRideCostAction) : Consumer<ApiMoney> {
  override fun accept(t: ApiMoney) {
    // The repository logs the response, marks the state RIDE_COST_RECEIVED and emits the cost.
    fetchAction.repository.onRideCostReceived(t)
  }
}
