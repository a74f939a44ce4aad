/*
 * Decodes an inbound schedule finish: automatic maps to true and manual to false. Any other type,
 * or a missing one, throws, which makes EventParser.parse fail.
 */
package com.torrevo.driver.model.event

import com.google.gson.annotations.SerializedName

class ScheduleFinishRequest {

    @SerializedName("type")
    private var type: String? = null

    fun toPayload() = EventPayload.ScheduleFinish(
        when (type) {
            "automatic" -> true
            "manual" -> false
            else -> throw IllegalArgumentException("Unknown schedule finish type: $type")
        }
    )

}
