/*
 * When the socket connects, logs the arguments, records the connection in the network monitor,
 * then schedules the event queue to start.
 */
package com.torrevo.driver.model.queue

import com.torrevo.driver.util.log
import io.socket.emitter.Emitter

internal class ConnectListener(private val manager: WebSocketManager) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        args.log(WebSocketManager.tag, "Connected")
        manager.logger.logError("Socket connected")
        manager.networkRepository.setSocketConnected(true)
        manager.eventQueue.scheduleStart()
    }
}
