/*
 * Claims an order by code alone, with no location, through claimOrderByCode. It returns the result
 * as a ClaimedOrder, which toClaimedOrder builds from the ApiClaimedOrder body.
 */
package com.torrevo.driver.model.repository.api

import com.torrevo.driver.model.ClaimedOrder
import com.torrevo.driver.model.internal.api.request.ApiClaimOrderByCode
import com.torrevo.driver.model.internal.api.response.ApiClaimedOrder
import com.torrevo.driver.model.network.DriverApiDelegate
import app.util.gson
import core.shared.data.remote.api.error.ErrorResponse
import retrofit2.awaitResponse

/**
 * Creates order claim on the server
 */
class ClaimOrderByCode(
    private val apiService: DriverApiDelegate
) {

    suspend fun call(
        code: String
    ): ClaimedOrder {
        // The code goes to the server as given; no blank or format check happens here.
        return apiService.claimOrderByCode(
            ApiClaimOrderByCode(
                code
            )
        ).awaitResponse().let { response ->

            if (ApiClaimedOrder::class.java == Unit::class.java && !response.isSuccessful) {
                response.errorBody()?.string()?.let {
                    throw Exception(gson.fromJson<ErrorResponse>(it, ClaimOrderByCodeErrorTypeToken().type).errorMessage)
                } ?: throw IllegalStateException("Empty API error")
            }
                
            if (ApiClaimedOrder::class.java != Unit::class.java) {
                // Only a 2xx with a non-null body gets through. A non-2xx throws the errorMessage
                // parsed from the error body with ClaimOrderByCodeFallbackErrorTypeToken's type. A
                // 2xx without a body has no error body, so it throws IllegalStateException.
                return@let response.body()?.takeIf { response.isSuccessful }
                    ?: response.errorBody()?.string()?.let {
                        throw Exception(gson.fromJson<ErrorResponse>(it, ClaimOrderByCodeFallbackErrorTypeToken().type).errorMessage)
                    }
                    ?: throw IllegalStateException("Empty API error")
            }
            
            Unit as ApiClaimedOrder
            
        }.run { toClaimedOrder() }
    }
}
