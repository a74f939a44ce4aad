/*
 * Copies a captured Signature into the wire form attached to signature-task completions. timestamp
 * and name are non-null, while imageBase64 and refusalReason may be null.
 */
package com.torrevo.driver.model.event

import com.torrevo.driver.model.Signature
import com.google.gson.annotations.SerializedName

internal class SignaturePayload(
    @SerializedName("timestamp")
    private val timestamp: String,
    @SerializedName("name")
    private val name: String,
    @SerializedName("imageBase64")
    private val imageBase64: String?,
    @SerializedName("refusalReason")
    private val refusalReason: String?
) {
    constructor(payload: Signature) : this(
        payload.timestamp,
        payload.name,
        payload.imageBase64,
        payload.refusalReason
    )
}
