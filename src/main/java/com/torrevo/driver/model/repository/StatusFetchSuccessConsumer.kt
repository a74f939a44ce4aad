/*
 * Handles a fetched driver status: it clears the sync flag, logs the response as JSON, and then
 * either pushes ONLINE or records STATUS_ONLINE.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.Status
import com.torrevo.driver.model.internal.api.response.ApiDriverStatus
import com.torrevo.driver.model.network.GsonProvider
import com.torrevo.driver.model.state.EventType
import io.reactivex.functions.Consumer

class StatusFetchSuccessConsumer(private val driverStatusRepository: DriverSyncRepository) :
    Consumer<ApiDriverStatus> {

    override fun accept(driverStatus: ApiDriverStatus) {
        driverStatusRepository.syncInProgress = false
        val status = DriverSyncRepository.readStatus(driverStatus.status)

        driverStatusRepository.logger.logErrorDetails(
            "API_GET_STATUS", "SUCCESS", GsonProvider.toJson(
                driverStatus
            )
        )
        // Only an OFFLINE status triggers a push of ONLINE to the server; every other value goes
        // straight to a STATUS_ONLINE transition.
        if (Status.OFFLINE == status) {
            driverStatusRepository.pushStatus(Status.ONLINE)
        } else {
            driverStatusRepository.transitionTo(EventType.STATUS_ONLINE)
        }
    }
}
