/*
 * Handles each incoming socket 'event' by parsing its first argument into a DriverEvent and
 * dropping it if parsing fails or isOlderThanOneHour() is true. Events whose messageId the event
 * repository already has are logged and skipped. A new event is published on the event bus first,
 * and only then acknowledged with an 'ack' carrying the encoder's message, sent on the socket that
 * delivered it.
 */
package com.torrevo.driver.model.queue

import com.torrevo.driver.util.isOlderThanOneHour
import com.torrevo.driver.util.log
import io.socket.emitter.Emitter
import io.socket.client.Socket
import org.json.JSONObject

internal class EventReceiveListener(
    private val manager: WebSocketManager,
    private val socket: Socket
) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        args.log(WebSocketManager.tag, "Event")

        val obj = args[0] as JSONObject
        manager.logger.logError("Receive event: $obj")

        val driverEvent = manager.eventJsonDecoder.parse(obj)
        if (driverEvent == null || driverEvent.timeMillis.isOlderThanOneHour()) return

        manager.eventDaoRepository.findEventByMessageId(
            messageId = driverEvent.messageId,
            eventFound = {
                manager.logger.logError("Skipping duplicated event with messageId=${driverEvent.messageId}")
            },
            eventNotFound = {
                manager.eventDispatcher.publish(driverEvent)
                try {
                    val ack = manager.eventJsonEncoder.fetchMessage(driverEvent.messageId)

                    socket.emit("ack", ack)

                    manager.logger.logInfo("Socket ack sent [messageId=${driverEvent.messageId}]")
                } catch (e: Exception) {
                    // The event has already been published, so this exception reports only the
                    // failed acknowledgement, not a lost event.
                    throw IllegalArgumentException("Socket ack error: $obj", e)
                }
            }
        )
    }
}
