package com.torrevo.driver.model.queue

internal class EventSendTask(
    val sender: SocketEventQueue,
    val eventName: String,
    val payload: String,
    val messageId: String,
    val extra: String
) : Runnable {
    /**
     * Deferred enqueue; all fields are passed through unchanged.
     */
    override fun run() {
        sender.storeEvent(eventName, payload, messageId, extra)
    }
}
