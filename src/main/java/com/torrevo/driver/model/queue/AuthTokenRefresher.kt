/*
 * When invoked, it disconnects and passes a callback that reconnects with the stored server access
 * token.
 */
package com.torrevo.driver.model.queue

import com.torrevo.driver.model.internal.data.Preferences

internal class AuthTokenRefresher(
        private val manager: WebSocketManager,
        private val preferences: Preferences)
    : () -> Unit {

    override fun invoke() {
        manager.disconnect {
            // With no stored token, no reconnect is made.
            preferences.serverAccessToken?.let {
                manager.connect(it)
            }
        }
    }

}
