package com.torrevo.driver

import android.location.Location
import android.provider.Settings
import com.torrevo.driver.view.ScreenTestApp.Companion.waitUntil
import fleetbackend.FleetBackend
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's side of the model tests: the background service the application started, with the
 * objects the component gave it, on a device that has an id.
 */
class Driver private constructor(val service: BackgroundService) {

    val app: DriverApplication get() = service.application as DriverApplication

    fun logIn(code: String = FleetBackend.DRIVER_CODE) {
        service.loginModel.login(FleetBackend.DRIVER_DIALLING_CODE, FleetBackend.DRIVER_PHONE, code)
    }

    fun logInAndConnect() {
        logIn()
        waitUntil { service.webSocketManager.isConnected && service.preferences.driverConfig != null }
    }

    /** A fix near the fleet's area, as the location service would report it. */
    fun locate(latitude: Double = 51.5080, longitude: Double = -0.1280) {
        app.dataRepository.updateLocation(Location("gps").apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            time = System.currentTimeMillis()
        })
    }

    companion object {
        fun start(): Driver {
            org.robolectric.shadows.ShadowLog.stream = System.out
            val app = RuntimeEnvironment.getApplication()
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
            val intent = shadowOf(app).nextStartedService
            return Driver(Robolectric.buildService(BackgroundService::class.java, intent).create().startCommand(0, 1).get())
        }
    }
}
