/*
 * Handles a failed driver-status update. It clears the sync flag, logs the error and records a new
 * state. If the schedule state holder then reports one of the offline states, it starts a fresh
 * sync with false.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.OFFLINE_STATES
import com.torrevo.driver.model.state.EventType
import io.reactivex.functions.Consumer

class DriverPutErrorConsumer(private val driverStatusRepository: DriverSyncRepository) :
    Consumer<Throwable> {

    override fun accept(error: Throwable) {

        driverStatusRepository.syncInProgress = false
        val driverScheduleError = DriverSyncRepository.readScheduleError(error)

        driverStatusRepository.logger.logDebugDetails(
            "API_PUT_DRIVER", "ERROR",
            "error = $error " +
                    "driverScheduleError = $driverScheduleError"
        )
        // A readable schedule error moves the state to STATUS_OFFLINE and is published on
        // scheduleErrors. When readScheduleError returns null, the state moves to ERROR instead.
        driverScheduleError?.let {
            driverStatusRepository.transitionTo(EventType.STATUS_OFFLINE)
            driverStatusRepository.scheduleErrors.onNext(it)
        } ?: driverStatusRepository.transitionTo(EventType.ERROR)

        if (OFFLINE_STATES.contains(driverStatusRepository.driverScheduleRepository.stateHolder.state)) {
            driverStatusRepository.logger.logError("Sync after unsuccessful changing driver status")
            driverStatusRepository.syncRepository.startSync(false)
        }
    }
}
