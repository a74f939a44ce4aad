/*
 * Request body for a special-service availability check: a location plus optional QR data and
 * consumer reference, both defaulting to null.
 */
package com.torrevo.driver.model.internal.api.request

import com.torrevo.driver.model.internal.api.response.ApiLatLong
import com.google.gson.annotations.SerializedName

data class ApiCheckSpecialServiceAvailabilityRequest(
        @SerializedName("location")
        val location: ApiLatLong,
        @SerializedName("qrData")
        val data: String? = null,
        @SerializedName("consumerRef")
        val code: String? = null
)
