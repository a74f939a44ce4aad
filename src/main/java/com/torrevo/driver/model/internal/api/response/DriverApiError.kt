package com.torrevo.driver.model.internal.api.response

import c.b.a.a.a.a.c_2
import com.google.gson.annotations.SerializedName

/**
 * The code may be null. The message becomes the text of the exception.
 */
internal class DriverApiError(
    @SerializedName("code")
    val code: String?,
    @SerializedName("message")
    val message: String,
) : c_2(code, message) {

    override fun getException(): Exception = Exception(message)
}
