package com.torrevo.driver.model.queue

import com.torrevo.driver.util.logDebug
import f.b.b.a_2.a_3

internal class ConnectTimeoutListener(private val manager: WebSocketManager) : a_3 {

    /**
     * Treated like a connect error, except that a log line is added.
     */
    override fun a(vararg args: Any?) {
        logDebug(args, WebSocketManager.tag, "Connection timeout error")
        manager.networkRepository.setSocketConnected(false)
        manager.logger.logInfo("Socket connect timeout")
    }
}
