/*
 * QR verification body with the scanned data and a list of references, serialized as qrData and
 * refs.
 */
package com.torrevo.driver.model.internal.api.request

import com.google.gson.annotations.SerializedName

data class ApiVerifyQRRequest (
        @SerializedName("qrData")
        val data: String,
        @SerializedName("refs")
        val refs: List<String>
)
