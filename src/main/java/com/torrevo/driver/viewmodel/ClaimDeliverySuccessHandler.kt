/*
 * Success callback for claiming by order id: invoke delegates to handleSuccess. That method sets
 * claimInProgress to false before it stores the returned ClaimedOrder, then logs the same data as
 * JSON with status "SUCCESS".
 */
package com.torrevo.driver.viewmodel

import app.data.resource.Resource
import com.torrevo.driver.model.ClaimedOrder
import com.torrevo.driver.model.network.GsonProvider

class ClaimDeliverySuccessHandler(private val orderViewModel: OrderClaimViewModel) : (Resource<ClaimedOrder>) -> Unit {
    override fun invoke(it: Resource<ClaimedOrder>) {
        handleSuccess(it)
    }

    fun handleSuccess(it: Resource<ClaimedOrder>) {
        orderViewModel.orderClaimRepository.claimInProgress = false
        orderViewModel.claimedOrderStore.setClaimedOrder(it.requireData)
        orderViewModel.logger.logErrorDetails("API_CLAIM_DELIVERY", "SUCCESS", GsonProvider.toJson(it.requireData))
    }
}
