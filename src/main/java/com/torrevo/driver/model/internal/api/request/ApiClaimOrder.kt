/*
 * Order-claim body holding a location and QR data, which is required here, serialized as location
 * and qrData.
 */
package com.torrevo.driver.model.internal.api.request

import com.torrevo.driver.model.internal.api.response.ApiLatLong
import com.google.gson.annotations.SerializedName

data class ApiClaimOrder(
        @SerializedName("location")
        val location: ApiLatLong,
        @SerializedName("qrData")
        val data: String) {
}
