/*
 * Ride-claim body carrying only QR data, serialized under qrData.
 */
package com.torrevo.driver.model.internal.api.request

import com.google.gson.annotations.SerializedName

class ApiClaimRide(
        @SerializedName("qrData")
        val data: String) {
}
