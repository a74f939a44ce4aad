/*
 * Logs each socket connection attempt through both the debug log helper and the driver logger, and
 * changes no state.
 */
package com.torrevo.driver.model.queue

import com.torrevo.driver.util.log
import io.socket.emitter.Emitter

internal class ConnectingListener(private val manager: WebSocketManager) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        args.log(WebSocketManager.tag, "Connecting")
        manager.logger.logInfo("Socket connecting...")
    }
}
