/*
 * Wraps the message text, so the payload JSON nests it as message.message.
 */
package com.torrevo.driver.model.event

import com.google.gson.annotations.SerializedName

internal class MessageBody(
    @SerializedName("message")
    private val message: String?
) {
    constructor(payload: EventPayload.Message) : this(payload.message)
}
