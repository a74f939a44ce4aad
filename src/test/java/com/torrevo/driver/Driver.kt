package com.torrevo.driver

import android.location.Location
import android.os.Looper
import com.torrevo.driver.base.BaseActivity
import com.torrevo.driver.di.ViewModelFactory
import com.torrevo.driver.model.state.LocalState
import com.torrevo.driver.view.balance.BalanceHistoryActivity
import fleetbackend.FleetBackend
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The host's side of the model tests: the background service that the application started, with
 * the objects the component gave it.
 */
class Driver private constructor(val service: BackgroundService) {

    /**
     * Holds only under ModelTestApp. Any other application class makes this cast throw.
     */
    val app = service.application as ModelTestApp
    val backend: FleetBackend get() = app.backend
    val state: LocalState get() = service.statePresenter.getState()

    fun logIn(code: String = FleetBackend.DRIVER_CODE) {
        service.sessionRepository.login(FleetBackend.DRIVER_DIALLING_CODE, FleetBackend.DRIVER_PHONE, code)
    }

    fun logInAndConnect() {
        logIn()
        // A connection alone is not enough. The driver config must have arrived as well.
        waitUntil { service.webSocketManager.isConnected && service.preferences.driverConfig != null }
        // the driver state that the app asks for once connected has been applied
        waitUntil { service.preferences.driverStateUpdatedAt.time > 0 }
    }

    /** A fix near the fleet's area, as the location service reports it. */
    fun locate(latitude: Double = 51.5080, longitude: Double = -0.1280) {
        app.locationRepository.updateLocation(Location("gps").apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            time = System.currentTimeMillis()
        })
    }

    fun goOnline() {
        locate()
        // A fix is reported before status is enabled. The wait then expects ONLINE within the
        // default ten seconds.
        service.statePresenter.enableStatus()
        waitUntil { state == LocalState.ONLINE }
    }

    /** The view model factory a screen gets from the component. */
    val viewModels: ViewModelFactory
        get() = BalanceHistoryActivity().also { DriverApplication.appComponent.inject(it as BaseActivity) }.viewModelFactory

    /** Ends the test's backend; the app's socket goes with it. */
    fun stop() {
        service.webSocketManager.disconnect()
        backend.stop()
    }

    companion object {
        fun start(): Driver {
            val app = RuntimeEnvironment.getApplication()
            // Consumes the service start the application requested, so a second call finds it
            // gone. startCommand passes flags 0 and start id 1.
            val intent = shadowOf(app).nextStartedService
            return Driver(Robolectric.buildService(BackgroundService::class.java, intent).create().startCommand(0, 1).get())
        }

        /**
         * Runs the main looper until the condition holds; the app's requests answer on other
         * threads and post back to it.
         */
        fun waitUntil(seconds: Int = 10, condition: () -> Boolean) {
            // A deadline in ms: the default 10 s gives now + 10,000. The condition is checked
            // after each idle and before the deadline, so a condition met on the last round still
            // passes.
            val end = System.currentTimeMillis() + seconds * 1000L
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                if (System.currentTimeMillis() > end) fail("condition not met in $seconds s")
                // The 20 ms pause lets other threads post their answers between rounds.
                Thread.sleep(20)
            }
        }
    }
}

/**
 * The model tests' fixture: the background service that the application started, before each
 * test, and its backend stand-in ended after it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModelTestApp::class)
abstract class DriverTest {

    protected lateinit var driver: Driver

    /**
     * Every model test starts from the service the application asked for at startup.
     */
    @Before
    fun startDriver() {
        driver = Driver.start()
    }

    @After
    fun stopDriver() = driver.stop()
}
