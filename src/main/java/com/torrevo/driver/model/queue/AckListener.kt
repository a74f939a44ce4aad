package com.torrevo.driver.model.queue

import f.b.b.a_2.a_3

internal class AckListener(private val manager: WebSocketManager) : a_3 {

    /**
     * Passes the vararg array on as one argument, which handleAckArgs unwraps.
     */
    override fun a(vararg args: Any?) {
        manager.handleAckArgs(args)
    }
}
