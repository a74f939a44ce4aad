package com.torrevo.driver.model.queue

import com.torrevo.driver.util.logDebug
import f.b.b.a_2.a_3

internal class ConnectingListener(private val manager: WebSocketManager) : a_3 {

    /**
     * Logs the attempt; no state changes.
     */
    override fun a(vararg args: Any?) {
        logDebug(args, WebSocketManager.tag, "Connecting")
        manager.logger.logInfo("Socket connecting...")
    }
}
