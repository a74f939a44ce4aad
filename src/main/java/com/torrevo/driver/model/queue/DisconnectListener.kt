/*
 * On socket disconnect, logs it and calls WebSocketManager.clearState, which marks the socket
 * disconnected and schedules the event queue to stop.
 */
package com.torrevo.driver.model.queue

import com.torrevo.driver.util.log
import io.socket.emitter.Emitter

internal class DisconnectListener(private val manager: WebSocketManager) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        args.log(WebSocketManager.tag, "Disconnected")
        manager.logger.logError("Socket disconnected")
        manager.clearState()
    }
}
