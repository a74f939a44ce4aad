/*
 * Creates PendingEvents for SocketEventQueue, which calls send after emitting each one.
 */
package com.torrevo.driver.model.queue

interface EventSink {

    fun createEvent(messageId: String, payload: String?): PendingEvent

    fun send(item: PendingEvent) { }

}
