package com.torrevo.driver.model.queue

import com.torrevo.driver.model.useragent.UserAgent
import f.b.b.a_2.a_3
import io.socket.engineio.client.Transport

internal class TransportListener(
    val manager: WebSocketManager,
    val userAgent: UserAgent,
    val token: String
) : a_3 {

    /**
     * Headers are attached per transport, so each reconnect sends the current user agent and token
     * again.
     */
    override fun a(vararg args: Any?) {
        (args[0] as Transport).b("requestHeaders", RequestHeadersListener(parent = this))
    }
}
