/*
 * Error callback for QR verification: it only logs the throwable as JSON and changes no claim
 * state.
 */
package com.torrevo.driver.viewmodel

import com.torrevo.driver.model.network.GsonProvider

class VerifyQrErrorHandler(private val orderViewModel: OrderClaimViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        orderViewModel.logger.logErrorDetails("API_VERIFY_QR", "ERROR", GsonProvider.toJson(e))
    }
}
