/*
 * Turns persistent driver events into JSON through the dispatcher, adding the last cached location
 * and bearing, and queues the result for the socket under the current auth token.
 */
package com.torrevo.driver.model.queue

import com.torrevo.driver.model.event.DriverEvent
import com.torrevo.driver.model.event.EventDispatcher
import com.torrevo.driver.model.internal.data.Preferences

class EventSender(
        private val eventJsonEncoder: EventDispatcher,
        private val preferences: Preferences,
        private val queue: SocketEventQueue)
    : (DriverEvent) -> Unit {

    private var authToken: String? = null

    fun setAuthToken(token: String?) { authToken = token }

    override fun invoke(event: DriverEvent) {
        if (!event.type.persistent) { return }
        // Until setAuthToken gives a non-null token, events are dropped rather than queued.
        authToken?.let {
            eventJsonEncoder.send(event, preferences.lastCachedLocation, preferences.lastCachedBearing, { json: String ->
                queue.scheduleEvent(it, event.type.wireName, event.messageId, json)
            })
        }
    }

}
