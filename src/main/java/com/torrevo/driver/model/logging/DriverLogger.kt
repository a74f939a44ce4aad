/*
 * Writes log messages keyed by the stored driver id, passing them to c.a.b.a_2 in pieces of at
 * most maxLogLength characters. The detail variants join type, result and message as "type
 * [result]: message" before taking the error or debug path. logCrash also writes to the platform
 * log and then calls crashHandler, which is a no-op unless it is replaced.
 */
package com.torrevo.driver.model.logging

import android.util.Log
import com.torrevo.driver.model.internal.data.Preferences

@Suppress("DEPRECATION")
class DriverLogger internal constructor(private val preferences: Preferences) {

    private companion object {
        private val tag = DriverLogger::class.java.simpleName
        /**
         * For example, a 130,000-character message becomes three chunks of 64,000, 64,000 and
         * 2,000 characters.
         */
        private const val maxLogLength = 64_000
    }

    private var crashHandler: (Throwable) -> Unit = {}

    fun logPhoneNumber() {
        c.a.b.a_2.d("PhoneNumber", preferences.driverPhoneNumber)
    }

    fun logErrorDetails(type: String, result: String, message: String) {
        val logMessage = "$type [$result]: $message"
        logError(logMessage)
    }

    fun logInfo(message: String) {
        // chunked returns no pieces for an empty message, so nothing is sent.
        for (chunk in message.chunked(maxLogLength)) {
            c.a.b.a_2.a(preferences.driverId, chunk)
        }
    }

    fun logActionEntry(action: String, message: String) {
    logError("$action: $message")
    }

    fun logError(message: String) {
        for (chunk in message.chunked(maxLogLength)) {
            c.a.b.a_2.e(preferences.driverId, chunk)
        }
    }

    fun logDebugDetails(type: String, result: String, message: String) {
        val logMessage = "$type [$result]: $message"
        logDebug(logMessage)
    }

    fun logDebug(message: String) {
        for (chunk in message.chunked(maxLogLength)) {
            c.a.b.a_2.b(preferences.driverId, chunk)
        }

    }

    fun logCrash(error: Throwable) {
        Log.e(tag, "logCrash: ", error)
        logDebug(error.localizedMessage ?: error.toString())
        crashHandler(error)
    }

}
