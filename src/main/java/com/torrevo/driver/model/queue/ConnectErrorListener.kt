/*
 * On a socket connection error, logs the arguments and marks the socket disconnected in the
 * network monitor, but does not stop the event queue.
 */
package com.torrevo.driver.model.queue

import com.torrevo.driver.util.log
import io.socket.emitter.Emitter

internal class ConnectErrorListener(private val manager: WebSocketManager) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        args.log(WebSocketManager.tag, "Connection error")
        manager.networkRepository.setSocketConnected(false)
    }
}
