package com.torrevo.driver.model.repository

import com.torrevo.driver.model.internal.api.response.ApiMoney
import io.reactivex.functions.Consumer

/**
 * Passes the API response to the repository; a non-ApiMoney item throws ClassCastException.
 */
class RideCostConsumer<T> internal constructor(private val fetchAction: FetchRideCostAction) : Consumer<T> {
  override fun accept(t: T) {
    fetchAction.repository.onRideCostReceived(t as ApiMoney)
  }
}
