/*
 * Asks the server, through checkSpecialFleetService, whether a special service is available for a
 * location, with optional QR data and an optional consumer reference. The three arguments are
 * wrapped in one request, and the call is awaited with Retrofit's awaitResponse. The method
 * completes normally on a 2xx status and ignores the body. Any other status becomes an Exception
 * carrying the server's parsed errorMessage, or an IllegalStateException when no error body came
 * back.
 */
package com.torrevo.driver.model.repository.api

import com.torrevo.driver.model.internal.api.request.ApiCheckSpecialServiceAvailabilityRequest
import com.torrevo.driver.model.internal.api.response.ApiLatLong
import com.torrevo.driver.model.network.DriverApiDelegate
import app.util.gson
import core.shared.data.remote.api.error.ErrorResponse
import retrofit2.awaitResponse

class CheckSpecialServiceAvailability(
    private val apiService: DriverApiDelegate
) {

    suspend fun call(
        latLong: ApiLatLong,
        qrData: String?,
        consumerRef: String?
    ) {
        // Nulls for qrData and consumerRef go into the request unchanged; nothing here checks
        // them.
        ApiCheckSpecialServiceAvailabilityRequest(
            latLong,
            qrData,
            consumerRef
        ).let { request ->
            apiService.checkSpecialFleetService(request)
        }.awaitResponse().let { response ->

            if (Unit::class.java == Unit::class.java && !response.isSuccessful) {
                response.errorBody()?.string()?.let {
                    throw Exception(gson.fromJson<ErrorResponse>(it, CheckSpecialServiceErrorTypeToken().type).errorMessage)
                } ?: throw IllegalStateException("Empty API error")
            }
                
            if (Unit::class.java != Unit::class.java) {
                return response.body()?.takeIf { response.isSuccessful }
                    ?: response.errorBody()?.string()?.let {
                        throw Exception(gson.fromJson<ErrorResponse>(it, CheckSpecialServiceFallbackErrorTypeToken().type).errorMessage)
                    } ?: throw IllegalStateException("Empty API error")
            }
            
            return Unit
        }
    }
}
