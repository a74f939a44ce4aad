/*
 * Gson model of the single-field messageId object that fetchMessage builds.
 */
package com.torrevo.driver.model.event

import com.google.gson.annotations.SerializedName

internal class MessageIdRequest(
    @SerializedName("messageId")
    private val messageId: String
)
