package com.torrevo.driver.model.queue

import com.torrevo.driver.util.logDebug
import f.b.b.a_2.a_3

internal class ErrorListener(private val manager: WebSocketManager) : a_3 {

    /**
     * Logs only; state is left to the disconnect and error callbacks.
     */
    override fun a(vararg args: Any?) {
        logDebug(args, WebSocketManager.tag, "Error")
        manager.logger.logInfo("Socket error")
    }
}
