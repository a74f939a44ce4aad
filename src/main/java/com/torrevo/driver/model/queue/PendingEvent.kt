/*
 * Holds one queued event; emit parses the payload into a JSONObject and emits it as "event", doing
 * nothing without a socket.
 */
package com.torrevo.driver.model.queue

import io.socket.client.Socket

import org.json.JSONObject

class PendingEvent (
        private val socket: Socket?,
        val messageId: String,
        private val payload: String?)
{

    fun emit() {
        socket?.emit("event", JSONObject(payload))
    }
}
