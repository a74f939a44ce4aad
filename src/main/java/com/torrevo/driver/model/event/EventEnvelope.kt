/*
 * Top-level JSON shape of an outgoing event: the id, the type's wire name, an ISO-formatted atUtc
 * and the optional payload object.
 */
package com.torrevo.driver.model.event

import com.google.gson.annotations.SerializedName

internal class EventEnvelope(
    @SerializedName("messageId")
    private val messageId: String,
    @SerializedName("type")
    private val type: String,
    @SerializedName("atUtc")
    private val atUtc: String,
    @SerializedName("payload")
    private val payload: GsonPayload?
)
