/*
 * Builds each PendingEvent on the manager's current socket, leaving send as the interface's no-op
 * default.
 */
package com.torrevo.driver.model.queue

class DefaultEventSink(private val manager: WebSocketManager) : EventSink {
    override fun createEvent(messageId: String, payload: String?): PendingEvent {
        return PendingEvent(manager.socket, messageId, payload)
    }
}
