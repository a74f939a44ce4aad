/*
 * Success callback for the special-service check: invoke delegates to handleSuccess, which sets
 * claimInProgress to false, as the matching error handler also does, and logs the resource's data
 * as JSON with status "SUCCESS".
 */
package com.torrevo.driver.viewmodel

import app.data.resource.Resource
import com.torrevo.driver.model.network.GsonProvider

class CheckServiceSuccessHandler(private val orderViewModel: OrderClaimViewModel) : (Resource<Unit>) -> Unit {
    override fun invoke(it: Resource<Unit>) {
        handleSuccess(it)
    }

    fun handleSuccess(it: Resource<Unit>) {
        orderViewModel.orderClaimRepository.claimInProgress = false
        orderViewModel.logger.logErrorDetails("API_CHECK_SPECIAL_SERVICE_AVAILABILITY", "SUCCESS",
            GsonProvider.toJson(it.requireData))
    }
}
