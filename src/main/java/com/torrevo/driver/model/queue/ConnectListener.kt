package com.torrevo.driver.model.queue

import com.torrevo.driver.util.logDebug
import f.b.b.a_2.a_3

internal class ConnectListener(private val manager: WebSocketManager) : a_3 {

    /**
     * Only a confirmed connect starts the outgoing queue.
     */
    override fun a(vararg args: Any?) {
        logDebug(args, WebSocketManager.tag, "Connected")
        manager.logger.logError("Socket connected")
        manager.networkRepository.setSocketConnected(true)
        manager.eventSender.scheduleStart()
    }
}
