/*
 * Handles a failed status fetch by clearing the sync flag, logging the error text and moving the
 * state to ERROR. No retry is started here.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.state.EventType
import io.reactivex.functions.Consumer

class StatusFetchErrorConsumer(private val driverStatusRepository: DriverSyncRepository) :
    Consumer<Throwable> {

    override fun accept(error: Throwable) {
        driverStatusRepository.syncInProgress = false

        driverStatusRepository.logger.logDebugDetails(
            "API_GET_STATUS", "ERROR",
            error.toString()
        )

        driverStatusRepository.transitionTo(EventType.ERROR)
    }
}
