package com.torrevo.driver.view

import com.torrevo.driver.BackgroundService
import com.torrevo.driver.Driver
import com.torrevo.driver.model.state.LocalState
import com.torrevo.driver.view.ScreenTestApp.Companion.backend
import com.torrevo.driver.view.ScreenTestApp.Companion.waitUntil
import fleetbackend.FleetBackend

/**
 * Brings the app, through its own background service, to a logged-in driver: online with a
 * location fix in the service area, and on a job when asked.
 */
object DriverSession {

    fun online(): BackgroundService {
        val driver = Driver.start().apply {
            logInAndConnect()
            goOnline()
        }
        // This returns only once the backend has taken the online status, not just once it was
        // sent.
        waitUntil { backend.driverStatus != "offline" }
        return driver.service
    }

    /**
     * Queues a job with [queue], accepts its hail and waits until the app holds it.
     */
    fun onJob(queue: (FleetBackend) -> String): BackgroundService {
        val service = online()
        // This waits for the socket before queueing, or the hail would not reach the app.
        waitUntil { backend.isSocketConnected }
        val jobId = queue(backend)
        waitUntil { service.statePresenter.getState() == LocalState.INCOMING_JOB }
        service.jobPresenter.closeJob()
        // This waits for this job's id, not just any job.
        waitUntil { service.jobPresenter.getJob()?.id == jobId }
        return service
    }
}
