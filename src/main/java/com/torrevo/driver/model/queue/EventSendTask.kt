/*
 * A Runnable that, when run, stores one outgoing event with its auth token, type, messageId and
 * JSON through SocketEventQueue.storeEvent.
 */
package com.torrevo.driver.model.queue

internal class EventSendTask(
    val sender: SocketEventQueue,
    val authToken: String,
    val eventType: String,
    val messageId: String,
    val eventJson: String
) : Runnable {
    override fun run() {
        sender.storeEvent(authToken, eventType, messageId, eventJson)
    }
}
