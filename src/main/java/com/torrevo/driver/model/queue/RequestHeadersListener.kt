/*
 * Sets User-Agent, X-Authorization and X-Device-ID in each transport request's header map,
 * replacing any existing values. The token is the one fixed when its TransportListener was built.
 */
package com.torrevo.driver.model.queue

import com.torrevo.driver.util.getAndroidId
import io.socket.emitter.Emitter

internal class RequestHeadersListener(private val parent: TransportListener) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        @Suppress("UNCHECKED_CAST")
        val headers = args[0] as MutableMap<String, List<String>>

        headers["User-Agent"] = listOf(parent.userAgent.userAgent)
        headers["X-Authorization"] = listOf(parent.token)
        headers["X-Device-ID"] = listOf(getAndroidId(parent.manager.context))
    }
}
