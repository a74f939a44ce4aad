/*
 * Captures a position, an order id and a driver id, either id possibly null; invoke passes them
 * unchanged to the repository's checkSpecialService inside the caller's coroutine.
 */
package com.torrevo.driver.viewmodel

import com.torrevo.driver.model.internal.api.response.ApiLatLong

class CheckSpecialServiceCoroutine(private val orderViewModel: OrderClaimViewModel,
                                   private val latLong: ApiLatLong,
                                   private val orderId: String?,
                                   private val driverId: String?) {

    suspend fun invoke() = orderViewModel.orderClaimRepository.checkSpecialService(latLong, orderId, driverId)
}
