package com.torrevo.driver.model.queue

import com.torrevo.driver.util.logDebug
import f.b.b.a_2.a_3

internal class DisconnectListener(private val manager: WebSocketManager) : a_3 {

    /**
     * Same cleanup as an explicit disconnect, but the socket and token are kept for reconnection.
     */
    override fun a(vararg args: Any?) {
        logDebug(args, WebSocketManager.tag, "Disconnected")
        manager.logger.logError("Socket disconnected")
        manager.clearState()
    }
}
