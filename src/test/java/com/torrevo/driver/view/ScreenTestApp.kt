package com.torrevo.driver.view

import com.torrevo.driver.Driver
import com.torrevo.driver.ModelTestApp
import fleetbackend.FleetBackend
import org.robolectric.RuntimeEnvironment

/**
 * The host's part for the screen tests: the model tests' app (its own backend stand-in, the
 * directions client pointed at it) with the helpers that the screen tests share.
 */
class ScreenTestApp : ModelTestApp() {

    override fun onCreate() {
        super.onCreate()
        // the last test's stand-in ends with it
        last?.stop()
        last = backend
    }

    companion object {
        private var last: FleetBackend? = null
        /**
         * This reads the backend of the app the current test runs in.
         */
        val backend: FleetBackend get() = (RuntimeEnvironment.getApplication() as ModelTestApp).backend

        /** Driver.waitUntil with the screens' longer time. */
        fun waitUntil(condition: () -> Boolean) = Driver.waitUntil(30, condition)
    }
}
