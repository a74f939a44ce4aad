/*
 * Models an event exchanged with the server: an id, a type, a UTC time in milliseconds and an
 * optional payload. The Builder fills in what the caller leaves unset: it generates an id and
 * stamps the current time at build. So every event built locally carries both before
 * EventDispatcher encodes it.
 */
package com.torrevo.driver.model.event

import com.torrevo.driver.util.currentUtcMillis
import com.torrevo.driver.util.generateUuid

class DriverEvent(
    val messageId: String,
    val type: EventType,
    val timeMillis: Long,
    val payload: EventPayload?
) {

    /**
     * wireName is the string written to and read from the JSON type field, and EventParser matches
     * incoming types against it exactly. persistent is false unless it is set here.
     */
    enum class EventType(val wireName: String, val persistent: Boolean = false) {
        DRIVER_STATE_REQUEST("request.driver.state", persistent = true),
        DRIVER_STATE("driver.state"),
        DRIVER_LOCATION_UPDATE("driver.location.update", persistent = true),
        DRIVER_HAIL("driver.hail"),
        DRIVER_READY("driver.ready", persistent = true),
        DRIVER_ISSUE("driver.issue", persistent = true),
        JOB_TASK_COMPLETE("job.task.complete", persistent = true),
        SCHEDULE_FINISH("schedule.finish"),
        LOGOUT("user.logout");
    }

    class Builder(private val type: EventType) {
        private var messageId: String? = null
        private var timeMillis: Long = 0
        private var payload: EventPayload? = null

        fun setMessageId(messageId: String): Builder {
            this.messageId = messageId
            return this
        }

        fun setTimeMillis(timeMillis: Long): Builder {
            this.timeMillis = timeMillis
            return this
        }

        fun setPayload(payload: EventPayload): Builder {
            this.payload = payload
            return this
        }

        fun build(): DriverEvent {
            val messageId = messageId ?: generateUuid()
            // Zero means unset, so an explicit setTimeMillis(0) is also replaced by the current
            // time.
            if (timeMillis == 0L) {
                timeMillis = currentUtcMillis()
            }
            return DriverEvent(messageId, type, timeMillis, payload)
        }
    }

}
