/*
 * Error callback for claiming by code: sets the stored claimed order to null and logs the
 * throwable as JSON, but leaves claimInProgress unchanged.
 */
package com.torrevo.driver.viewmodel

import com.torrevo.driver.model.network.GsonProvider

class ClaimDeliveryByCodeErrorHandler(private val orderViewModel: OrderClaimViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        orderViewModel.claimedOrderStore.setClaimedOrder(null)
        orderViewModel.logger.logErrorDetails("API_CLAIM_DELIVERY_BY_CODE", "ERROR", GsonProvider.toJson(e))
    }
}
