package com.torrevo.driver.view

import android.content.Context
import android.os.Looper
import android.provider.Settings
import com.torrevo.driver.TorrevoDriverApplication
import fleetbackend.FleetBackend
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * The host's part for the screen tests: the app as the manifest names it, on a device with an
 * Android ID, pointed at a backend stand-in of its own (the last test's one ends) before it starts.
 */
class ScreenTestApp : TorrevoDriverApplication() {

    override fun onCreate() {
        started?.stop()
        started = FleetBackend.start(0, 0)
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f1c0ffee0ddba11")
        getSharedPreferences("model_preferences", Context.MODE_PRIVATE).edit()
            .putString("server-configuration", backend.serverConfigurationJson)
            .commit()
        super.onCreate()
    }

    companion object {
        private var started: FleetBackend? = null
        val backend: FleetBackend get() = started!!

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
