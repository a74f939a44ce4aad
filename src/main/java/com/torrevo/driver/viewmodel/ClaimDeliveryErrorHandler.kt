/*
 * Error callback for claiming by order id: sets claimInProgress to false, sets the stored claimed
 * order to null, then logs the throwable as JSON under "API_CLAIM_DELIVERY".
 */
package com.torrevo.driver.viewmodel

import com.torrevo.driver.model.network.GsonProvider

class ClaimDeliveryErrorHandler(private val orderViewModel: OrderClaimViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        orderViewModel.orderClaimRepository.claimInProgress = false
        orderViewModel.claimedOrderStore.setClaimedOrder(null)
        orderViewModel.logger.logErrorDetails("API_CLAIM_DELIVERY", "ERROR", GsonProvider.toJson(e))
    }
}
