/*
 * Reads an incoming event JSON object back into a DriverEvent. The type string selects an
 * EventType, the messageId is required, and the ISO time becomes milliseconds. A payload is
 * decoded with Gson only for the hail, schedule-finish and driver-state types.
 */
package com.torrevo.driver.model.event

import com.torrevo.driver.model.internal.api.response.ApiDriverState
import com.torrevo.driver.model.network.GsonProvider
import com.torrevo.driver.util.parseIsoDate
import org.json.JSONObject

class EventParser {
    fun parse(jsonObject: JSONObject) : DriverEvent? {
        // A type string that matches no wireName returns null rather than throwing, so unknown
        // event types yield no event instead of an error.
        val type: DriverEvent.EventType = findEventType(jsonObject.optString("type"))
            ?: return null
        // optString with a null fallback returns null when the key is absent, and that null
        // becomes an IllegalStateException.
        val messageId = jsonObject.optString("messageId", null)
            ?: throw IllegalStateException("Event's messageId not defined")
        val atUtc = parseIsoDate(jsonObject.optString("atUtc"))
        val payloadJson = jsonObject.optJSONObject("payload")
        val payload = if (payloadJson != null) {
            parsePayload(type, payloadJson)
        } else {
            null
        }
        // parsePayload yields null for types without an inbound payload.
        return DriverEvent(messageId, type, atUtc.time, payload)
    }

    private fun findEventType(type: String?) : DriverEvent.EventType? {
        return DriverEvent.EventType.values().find { it.wireName == type }
    }

    private fun parsePayload(type: DriverEvent.EventType, payloadJson: JSONObject) : EventPayload? {
        return when (type) {
            DriverEvent.EventType.DRIVER_HAIL -> fromJson<HailRequest>(
                payloadJson
            ).toPayload()
            DriverEvent.EventType.SCHEDULE_FINISH -> fromJson<ScheduleFinishRequest>(
                payloadJson
            ).toPayload()
            DriverEvent.EventType.DRIVER_STATE ->
                EventPayload.StateChange(fromJson<ApiDriverState>(payloadJson).toDriverState())
            else -> null
        }
    }

    private inline fun <reified T> fromJson(jsonObject: JSONObject) : T {
        return fromJson(jsonObject, T::class.java)
    }

    /**
     * Gson reads strings, so the JSONObject is first serialized back to text.
     */
    private fun <T> fromJson(jsonObject: JSONObject, c: Class<T>) : T {
        return GsonProvider.gson.fromJson(jsonObject.toString(), c)
    }
}
