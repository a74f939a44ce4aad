package com.torrevo.driver.model.queue

import com.torrevo.driver.util.logDebug
import f.b.b.a_2.a_3

internal class ConnectErrorListener(private val manager: WebSocketManager) : a_3 {

    /**
     * Marks the socket offline but leaves the queue as it is.
     */
    override fun a(vararg args: Any?) {
        logDebug(args, WebSocketManager.tag, "Connection error")
        manager.networkRepository.setSocketConnected(false)
    }
}
