/*
 * Handles a connect timeout like a connection error: logs the arguments, marks the socket
 * disconnected in the network monitor, and logs an info line.
 */
package com.torrevo.driver.model.queue

import com.torrevo.driver.util.log
import io.socket.emitter.Emitter

internal class ConnectTimeoutListener(private val manager: WebSocketManager) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        args.log(WebSocketManager.tag, "Connection timeout error")
        manager.networkRepository.setSocketConnected(false)
        manager.logger.logInfo("Socket connect timeout")
    }
}
