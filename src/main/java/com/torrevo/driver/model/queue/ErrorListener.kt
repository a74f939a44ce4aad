/*
 * Only logs generic socket errors; connection state and the event queue are left as they are.
 */
package com.torrevo.driver.model.queue

import com.torrevo.driver.util.log
import io.socket.emitter.Emitter

internal class ErrorListener(private val manager: WebSocketManager) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        args.log(WebSocketManager.tag, "Error")
        manager.logger.logInfo("Socket error")
    }
}
