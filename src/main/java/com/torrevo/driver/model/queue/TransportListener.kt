/*
 * Each time a new transport is created, attaches a RequestHeadersListener so that transport's
 * requests carry this listener's user agent and token.
 */
package com.torrevo.driver.model.queue

import com.torrevo.driver.model.useragent.UserAgent
import io.socket.emitter.Emitter
import io.socket.engineio.client.Transport

internal class TransportListener(
    val manager: WebSocketManager,
    val userAgent: UserAgent,
    val token: String
) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        (args[0] as Transport).on("requestHeaders", RequestHeadersListener(parent = this))
    }
}
