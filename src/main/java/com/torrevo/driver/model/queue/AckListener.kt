/*
 * Forwards each socket 'ack' event's arguments unchanged to WebSocketManager.handleAckArgs.
 */
package com.torrevo.driver.model.queue

import io.socket.emitter.Emitter

internal class AckListener(private val manager: WebSocketManager) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        manager.handleAckArgs(args)
    }
}
