/*
 * Captures a position and a non-null order id; invoke passes both to the repository's claimOrder
 * inside the caller's coroutine and returns its result.
 */
package com.torrevo.driver.viewmodel

import com.torrevo.driver.model.internal.api.response.ApiLatLong

class ClaimOrderCoroutine(private val orderViewModel: OrderClaimViewModel,
                          private val latLong: ApiLatLong,
                          private val orderId: String) {

    suspend fun invoke() = orderViewModel.orderClaimRepository.claimOrder(latLong, orderId)
}
