package com.torrevo.driver.view

import android.os.Looper
import com.torrevo.driver.ModelTestApp
import fleetbackend.FleetBackend
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
        val backend: FleetBackend get() = (RuntimeEnvironment.getApplication() as ModelTestApp).backend

        /**
         * Runs the main looper until the condition holds; the app's requests answer on other
         * threads and post back to it.
         */
        fun waitUntil(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 30_000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                if (System.currentTimeMillis() > end) fail("condition not met in 30 s")
                Thread.sleep(20)
            }
        }
    }
}
