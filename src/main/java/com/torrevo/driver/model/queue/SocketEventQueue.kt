package com.torrevo.driver.model.queue

import android.os.Handler
import android.os.Looper

import com.torrevo.driver.model.internal.data.database.SocketEventDAO
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.event.DriverEvent
import com.torrevo.driver.model.repository.NetworkMonitor
import com.torrevo.driver.model.repository.ProxyConfigurator
import com.torrevo.driver.model.repository.ServerConfigRepository
import com.torrevo.driver.util.currentUtcMillis
import com.torrevo.driver.util.hasEventType

/**
 * Stores events in the database and sends them one at a time, keeping send order; all state
 * changes run on the main looper via posted tasks, so the fields need no locking.
 */
class SocketEventQueue(
        internal val networkRepository: NetworkMonitor,
        private val serverRepository: ServerConfigRepository,
        private val proxyRepository: ProxyConfigurator,
        internal val logger: DriverLogger,
        private val socketEventDAO: SocketEventDAO,
        private val reconnect: () -> Unit,
        private val delegate: EventSink) {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Timeout after which an unacknowledged event is sent again: 3000 ms.
     */
    private val timer = DelayedTimer(3000)
    private var sending: Boolean = false
    /**
     * Holds at most the event currently in flight; new sends wait until it is empty.
     */
    internal val pending: MutableList<PendingEvent> = mutableListOf()

    /**
     * Each schedule method returns false if the task could not be posted to the main looper.
     */
    fun scheduleStart(): Boolean {
        return handler.post(StartSendingTask(this))
    }

    fun scheduleStop(): Boolean {
        return handler.post(StopSendingTask(this))
    }

    fun scheduleEvent(authToken: String, eventType: String, messageId: String, eventJson: String): Boolean {
        return handler.post(EventSendTask(this, authToken, eventType, messageId, eventJson))
    }

    /**
     * Called when a message id is done with; deletes it and moves on to the next stored event.
     */
    fun scheduleDelete(messageId: String): Boolean {
        return handler.post(RemoveEventTask(this, messageId))
    }

    internal fun removePending(messageId: String): Boolean {
        return pending.removeAll(PendingEventMatcher(messageId))
    }

    internal fun storeEvent(authToken: String, eventType: String, messageId: String, eventJson: String) {
        // Only one state change request can be queued at a time, so skip
        // this one if a similar event is already stored.
        if (eventType == DriverEvent.EventType.DRIVER_STATE_REQUEST.wireName) {
            // Looked up by type, so any stored state request blocks a new one until it is deleted.
            val event = socketEventDAO.getEvent(SocketEventDAO.SELECT_EVENT, eventType)
            if (event != null) {
                logger.logError("Skipping sending event [id=${messageId}] as similar event is found: [id=${event.uuid}]")
                return
            }
        }

        // Store the event.
        socketEventDAO.insertEvent(messageId, authToken, currentUtcMillis(), eventType, eventJson)

        // If sending and nothing is pending, send this event right away.
        if (sending && pending.isEmpty()) attemptSend(messageId, eventJson)
    }

    /**
     * Resumes the queue from the database, so events stored earlier are sent before newer ones.
     */
    private fun sendOldestEvent() {
        if (sending && pending.isEmpty()) {
            val event = socketEventDAO.findOldestEvent()
            event?.let { attemptSend(event.uuid, event.payload) }
        }
    }

    /**
     * Sends one event and arms its resend timeout; the event stays in the database until deleted.
     */
    internal fun attemptSend(messageId: String, payload: String?) {
        // Disable the proxy and reconnect instead of sending when needed.
        if (serverRepository.migrateLegacyServerUrl() || proxyRepository.isProxyEnabled) {
            // Turning off the proxy and calling reconnect happens before any event is emitted; the
            // event stays stored and is sent once sending resumes.
            proxyRepository.isProxyEnabled = false
            reconnect()
            return
        }

        // Create the pending event.
        val event = delegate.createEvent(messageId, payload)

        // Add to pending.
        pending.add(event)

        // Start the timeout for this event; the resend runs on the main looper like the other tasks.
        val resend = ResendEventTask(this, messageId, payload)
        timer.schedule { handler.post { resend() } }

        // Emit the payload.
        event.emit()

        // Hand the event to the delegate.
        delegate.send(event)

        // Log the sent event, except location updates.
        payload?.let { eventPayload ->
            if (!eventPayload.hasEventType(DriverEvent.EventType.DRIVER_LOCATION_UPDATE.wireName)) {
                logger.logError("Send event: $eventPayload")
            }
        }
    }

    /**
     * Order matters: the timeout is cancelled and the pending list cleared before the next oldest
     * event is sent, or that send would be skipped.
     */
    internal fun cancelAndRemove(messageId: String) {
        timer.cancel()
        socketEventDAO.deleteEvent(messageId)
        removePending(messageId)
        sendOldestEvent()
    }

    private class StartSendingTask(private val queue: SocketEventQueue) : Runnable {

        override fun run() {
            // Enabling sending then pulls the oldest stored event.
            queue.sending = true
            queue.sendOldestEvent()
        }
    }

    private class StopSendingTask(private val queue: SocketEventQueue) : Runnable {

        override fun run() {
            queue.sending = false
            // Pending events are dropped but stay stored, so they are sent again after the next
            // start.
            queue.pending.clear()
        }
    }

}
