/*
 * Success callback for claiming by code: invoke delegates to handleSuccess, which stores the
 * returned ClaimedOrder in claimedOrderStore and logs it as JSON. Unlike
 * ClaimDeliverySuccessHandler, it does not reset claimInProgress.
 */
package com.torrevo.driver.viewmodel

import app.data.resource.Resource
import com.torrevo.driver.model.ClaimedOrder
import com.torrevo.driver.model.network.GsonProvider

class ClaimDeliveryByCodeSuccessHandler(private val orderViewModel: OrderClaimViewModel) : (Resource<ClaimedOrder>) -> Unit {
    override fun invoke(it: Resource<ClaimedOrder>) {
        handleSuccess(it)
    }

    fun handleSuccess(it: Resource<ClaimedOrder>) {
        orderViewModel.claimedOrderStore.setClaimedOrder(it.requireData)
        orderViewModel.logger.logErrorDetails("API_CLAIM_DELIVERY_BY_CODE", "SUCCESS", GsonProvider.toJson(it.requireData))
    }
}
