/*
 * Sends each given message to the driver logger at info level and broadcasts nothing itself.
 */
package com.torrevo.driver.events.logging

import com.torrevo.driver.events.Broadcaster
import com.torrevo.driver.model.logging.DriverLogger

class LogMessageUseCase(private val logger: DriverLogger) : Broadcaster<Void>() {

    fun logMessage(message: String) {
        logger.logInfo(message)
    }
}
