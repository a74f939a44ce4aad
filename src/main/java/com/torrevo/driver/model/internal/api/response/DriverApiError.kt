/*
 * Driver API error body that passes its code and message on to the shared ErrorResponse base.
 */
package com.torrevo.driver.model.internal.api.response

import core.shared.data.remote.api.error.ErrorResponse
import com.google.gson.annotations.SerializedName

class DriverApiError(
    @SerializedName("code")
    val code: String?,
    @SerializedName("message")
    val message: String,
) : ErrorResponse(code, message) {

    /**
     * The exception carries only the message; the code is not included.
     */
    override fun getException(): Exception = Exception(message)
}
