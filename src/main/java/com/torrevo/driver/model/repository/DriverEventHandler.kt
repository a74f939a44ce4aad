/*
 * Routes driver events to the sync repository: a hail becomes a JOB_INCOMING transition carrying
 * the raw payload, a driver-state event is handed on as a state change, and every other type is
 * dropped.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.event.DriverEvent
import com.torrevo.driver.model.event.EventPayload
import com.torrevo.driver.model.repository.job.assertPayload
import com.torrevo.driver.model.state.EventType

class DriverEventHandler(private val syncRepository: SyncRepository) : (DriverEvent) -> Unit {

    override fun invoke(event: DriverEvent) {
        handleEvent(event)
    }

    private fun handleEvent(event: DriverEvent) {
        when (event.type) {
            DriverEvent.EventType.DRIVER_HAIL -> syncRepository.stateModel.transitionTo(
                EventType.JOB_INCOMING,
                event.payload
            )
            // Any exception from the payload check or from handling the new state is caught and
            // passed to reportError instead of propagating out of invoke.
            DriverEvent.EventType.DRIVER_STATE -> try {
                val stateChange =
                    event.assertPayload<EventPayload.StateChange>()

                syncRepository.handleDriverStateResult(stateChange.state)
            } catch (e: Exception) {
                syncRepository.reportError(e.localizedMessage)
            }
            else -> {
            }
        }
    }
}
