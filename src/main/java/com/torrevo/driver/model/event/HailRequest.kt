/*
 * Decodes an inbound hail and converts its timeout from seconds to milliseconds, so 30 becomes
 * 30000; a missing field leaves 0.
 */
package com.torrevo.driver.model.event

import com.google.gson.annotations.SerializedName

class HailRequest {

    @SerializedName("hailTimeoutSeconds")
    private var timeoutSeconds: Int = 0

    fun toPayload() = EventPayload.Hail(timeoutSeconds*1000)

}
