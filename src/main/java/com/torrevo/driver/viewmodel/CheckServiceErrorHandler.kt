/*
 * Error callback for the special-service check: sets the repository's claimInProgress to false,
 * then logs the throwable as JSON with status "ERROR".
 */
package com.torrevo.driver.viewmodel

import com.torrevo.driver.model.network.GsonProvider

class CheckServiceErrorHandler(private val orderViewModel: OrderClaimViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        orderViewModel.orderClaimRepository.claimInProgress = false
        orderViewModel.logger.logErrorDetails("API_CHECK_SPECIAL_SERVICE_AVAILABILITY", "ERROR", GsonProvider.toJson(e))
    }
}
