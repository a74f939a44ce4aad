/*
 * Success callback for QR verification: invoke delegates to handleSuccess, which only logs the
 * resource's data as JSON. It leaves claimInProgress and the claimed order unchanged.
 */
package com.torrevo.driver.viewmodel

import app.data.resource.Resource
import com.torrevo.driver.model.network.GsonProvider

class VerifyQrSuccessHandler(private val orderViewModel: OrderClaimViewModel) : (Resource<Unit>) -> Unit {
    override fun invoke(it: Resource<Unit>) {
        handleSuccess(it)
    }

    fun handleSuccess(it: Resource<Unit>) {
        orderViewModel.logger.logErrorDetails("API_VERIFY_QR", "SUCCESS", GsonProvider.toJson(it.requireData))
    }
}
