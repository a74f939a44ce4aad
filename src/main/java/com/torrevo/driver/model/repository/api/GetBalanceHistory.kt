/*
 * Fetches one slice of the balance history, starting at an offset the caller gives. It converts
 * the ApiBalanceHistory body to BalanceHistory with toBalanceHistory. Each call sends a fixed
 * limit of 10 next to the offset, so only the offset changes between calls. A non-2xx throws the
 * parsed errorMessage, and a missing body throws IllegalStateException.
 */
package com.torrevo.driver.model.repository.api

import com.torrevo.driver.model.BalanceHistory
import com.torrevo.driver.model.internal.api.response.ApiBalanceHistory
import com.torrevo.driver.model.network.DriverApiDelegate
import app.util.gson
import core.shared.data.remote.api.error.ErrorResponse
import retrofit2.awaitResponse

class GetBalanceHistory(
    private val apiService: DriverApiDelegate
) {
    
    companion object {
        /**
         * Shared pair added to every request map; changing 10 here changes the limit that every
         * call sends.
         */
        private val defaultLimit = "limit" to 10
    }

    suspend fun call(
        offset: Int
    ): BalanceHistory {
        
        // For example, offset 20 yields the map skip=20, limit=10. A negative offset is not
        // checked and is sent as given.
        return apiService.getBalanceHistory(
            mapOf(
                "skip" to offset,
                defaultLimit
            )
        ).awaitResponse().let { response ->

            if (ApiBalanceHistory::class.java == Unit::class.java && !response.isSuccessful) {
                response.errorBody()?.string()?.let {
                    throw Exception(gson.fromJson<ErrorResponse>(it, GetBalanceHistoryErrorTypeToken().type).errorMessage)
                } ?: throw IllegalStateException("Empty API error")
            }
                
            if (ApiBalanceHistory::class.java != Unit::class.java) {
                return@let response.body()?.takeIf { response.isSuccessful }
                    ?: response.errorBody()?.string()?.let {
                        throw Exception(gson.fromJson<ErrorResponse>(it, GetBalanceHistoryFallbackErrorTypeToken().type).errorMessage)
                    }
                    ?: throw IllegalStateException("Empty API error")
            }
            
            Unit as ApiBalanceHistory
            
        }.run { toBalanceHistory() }
    }
}
