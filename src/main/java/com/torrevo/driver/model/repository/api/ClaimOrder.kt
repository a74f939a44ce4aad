/*
 * Claims an order on the server by sending a location and an order code through claimOrderByQr,
 * and returns the claim as a ClaimedOrder. The awaited response's ApiClaimedOrder body is used
 * only on a 2xx status, and toClaimedOrder then converts it.
 */
package com.torrevo.driver.model.repository.api

import com.torrevo.driver.model.ClaimedOrder
import com.torrevo.driver.model.internal.api.request.ApiClaimOrder
import com.torrevo.driver.model.internal.api.response.ApiClaimedOrder
import com.torrevo.driver.model.internal.api.response.ApiLatLong
import com.torrevo.driver.model.network.DriverApiDelegate
import app.util.gson
import core.shared.data.remote.api.error.ErrorResponse
import retrofit2.awaitResponse

/**
 * Creates order claim on the server
 */
class ClaimOrder(
    private val apiService: DriverApiDelegate
) {

    suspend fun call(
        latLong: ApiLatLong,
        orderCode: String
    ): ClaimedOrder {
        return apiService.claimOrderByQr(
            ApiClaimOrder(
                latLong,
                orderCode
            )
        ).awaitResponse().let { response ->

            if (ApiClaimedOrder::class.java == Unit::class.java && !response.isSuccessful) {
                response.errorBody()?.string()?.let {
                    throw Exception(gson.fromJson<ErrorResponse>(it, ClaimOrderErrorTypeToken().type).errorMessage)
                } ?: throw IllegalStateException("Empty API error")
            }
                
            if (ApiClaimedOrder::class.java != Unit::class.java) {
                // Only a 2xx with a non-null body gets through. A 2xx without a body, such as a
                // 204, has no error body either, so it ends in IllegalStateException. Any non-2xx
                // reads the error body once, parses it with ClaimOrderFallbackErrorTypeToken's
                // type and throws its errorMessage.
                return@let response.body()?.takeIf { response.isSuccessful }
                    ?: response.errorBody()?.string()?.let {
                        throw Exception(gson.fromJson<ErrorResponse>(it, ClaimOrderFallbackErrorTypeToken().type).errorMessage)
                    }
                    ?: throw IllegalStateException("Empty API error")
            }
            
            Unit as ApiClaimedOrder
            
        }.run { toClaimedOrder() }
    }
}
