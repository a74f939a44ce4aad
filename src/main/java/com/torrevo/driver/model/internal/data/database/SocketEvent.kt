/*
 * Immutable row of the socket_event table; only payload may be null.
 */
package com.torrevo.driver.model.internal.data.database

class SocketEvent(
    val uuid: String,
    val token: String,
    val timestamp: Long,
    val event: String,
    val payload: String?
)
