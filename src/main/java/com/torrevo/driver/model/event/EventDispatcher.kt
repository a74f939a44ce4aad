/*
 * Turns DriverEvents into JSON strings and hands them to a callback supplied by the caller. Most
 * events are encoded at once, with a payload built from the event, the location and the bearing.
 * Location updates instead go through an Rx chain that loads every stored location row, sends the
 * rows as locationLogs and then deletes them. The loader, handler and cleaner reach the database
 * through appDatabase and deliver through this dispatcher.
 */
package com.torrevo.driver.model.event

import android.location.Location
import app.util.subscribeDefault
import com.torrevo.driver.model.Bearing
import com.torrevo.driver.model.internal.data.AppDatabase
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.event.GsonPayload.PayloadFactory
import com.torrevo.driver.model.network.GsonProvider
import com.torrevo.driver.util.formatIsoDate
import io.reactivex.Observable
import org.json.JSONObject

class EventDispatcher(
    internal val appDatabase: AppDatabase,
    private val logger: DriverLogger
) {

    fun fetchMessage(messageId: String): JSONObject {
        return JSONObject(GsonProvider.gson.toJson(MessageIdRequest(messageId)))
    }

    fun send(
        event: DriverEvent,
        location: Location?,
        bearing: Bearing?,
        doWithEvent: (String) -> Unit
    ) {
        if (event.type == DriverEvent.EventType.DRIVER_LOCATION_UPDATE) {
            // Location updates carry the stored location log, which is cleared once sent
            val handleLocationLog = LocationLogHandler(this, event, location, bearing, doWithEvent)
            // The doOnNext steps run in order, so rows are deleted only after the handler returns.
            // If building or delivering throws, the cleaner is skipped and the rows stay stored.
            Observable.fromCallable(LocationLogLoader(this))
                .doOnNext(handleLocationLog)
                .doOnNext(LocationLogCleaner(this))
                .subscribeDefault()
        } else {
            deliver(event, PayloadFactory.create(event.payload, location, bearing), doWithEvent)
        }
    }

    internal fun deliver(event: DriverEvent, payload: GsonPayload, doWithEvent: (String) -> Unit) {
        val eventString = encode(event, payload).toString()
        doWithEvent(eventString)
    }

    private fun encode(event: DriverEvent, payload: GsonPayload) : JSONObject {
        try {
            val envelope = EventEnvelope(
                event.messageId, event.type.wireName, formatIsoDate(event.timeMillis), payload
            )
            return JSONObject(GsonProvider.gson.toJson(envelope))
        } catch (e: Exception) {
            val message = "Error encoding event: id=${event.messageId} ;atUtc=${event.timeMillis} ;" +
                    "type=${event.type.wireName} ;payload=$payload"
            logger.logCrash(IllegalArgumentException(message, e))
            // The original exception is rethrown after logging, so callers still see the failure;
            // the logged wrapper adds the id, time, type and payload.
            throw e
        }
    }

}
