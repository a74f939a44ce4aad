/*
 * Sends a QR code with a list of references to the server through verifyQr and waits for the
 * answer. The response body is never read; only the status decides the outcome.
 */
package com.torrevo.driver.model.repository.api

import com.torrevo.driver.model.internal.api.request.ApiVerifyQRRequest
import com.torrevo.driver.model.network.DriverApiDelegate
import app.util.gson
import core.shared.data.remote.api.error.ErrorResponse
import retrofit2.awaitResponse

class VerifyQR(
    private val apiService: DriverApiDelegate
) {

    /**
     * Returns normally only on a 2xx response; refs go to the server as given, even if empty.
     */
    suspend fun call(
        qrCode: String,
        refs: List<String>
    ) {
        // Network failures are not caught here; awaitResponse rethrows them to the caller.
        ApiVerifyQRRequest(
            qrCode,
            refs
        ).let { request ->
            apiService.verifyQr(request)
        }.awaitResponse().let { response ->

            if (Unit::class.java == Unit::class.java && !response.isSuccessful) {
                // A non-2xx reads the error body, parses it with VerifyQRErrorTypeToken's type and
                // throws a plain Exception holding errorMessage. If there is no error body, it
                // throws IllegalStateException instead.
                response.errorBody()?.string()?.let {
                    throw Exception(gson.fromJson<ErrorResponse>(it, VerifyQRErrorTypeToken().type).errorMessage)
                } ?: throw IllegalStateException("Empty API error")
            }
                
            if (Unit::class.java != Unit::class.java) {
                return response.body()?.takeIf { response.isSuccessful }
                    ?: response.errorBody()?.string()?.let {
                        throw Exception(gson.fromJson<ErrorResponse>(it, VerifyQRFallbackErrorTypeToken().type).errorMessage)
                    } ?: throw IllegalStateException("Empty API error")
            }
            
            return Unit
        }
    }
}
