package com.torrevo.driver.view

import android.location.Location
import com.torrevo.driver.BackgroundService
import com.torrevo.driver.model.state.DriverState2
import com.torrevo.driver.view.ScreenTestApp.Companion.backend
import com.torrevo.driver.view.ScreenTestApp.Companion.waitUntil
import fleetbackend.FleetBackend
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Brings the app, through its own background service, to a logged-in driver: online with a
 * location fix in the service area, and on a job when asked.
 */
object DriverSession {

    fun online(): BackgroundService {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        val service = Robolectric.buildService(BackgroundService::class.java, intent).create().startCommand(0, 1).get()
        service.loginModel.login(FleetBackend.DRIVER_DIALLING_CODE, FleetBackend.DRIVER_PHONE, FleetBackend.DRIVER_CODE)
        waitUntil { service.preferences.driverConfig != null }
        // the driver state that the app asks for once connected has been applied
        waitUntil { service.webSocketManager.isConnected && service.preferences.driverStateUpdatedAt.time > 0 }

        service.preferences.lastCachedLocation = Location("test").apply {
            latitude = 51.5074
            longitude = -0.1278
            time = System.currentTimeMillis()
        }
        service.statePresenter.enableStatus()
        waitUntil { backend.driverStatus != "offline" && service.statePresenter.getState() == DriverState2.ONLINE }
        return service
    }

    /**
     * Queues a job with [queue], accepts its hail and waits until the app holds it.
     */
    fun onJob(queue: (FleetBackend) -> String): BackgroundService {
        val service = online()
        waitUntil { backend.isSocketConnected }
        val jobId = queue(backend)
        waitUntil { service.statePresenter.getState() == DriverState2.INCOMING_JOB }
        service.locationPresenter.closeJob()
        waitUntil { service.locationPresenter.getJob()?.id == jobId }
        return service
    }
}
