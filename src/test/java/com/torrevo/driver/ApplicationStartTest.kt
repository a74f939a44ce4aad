package com.torrevo.driver

import android.app.NotificationManager
import android.content.Context
import com.torrevo.driver.Driver.Companion.waitUntil
import com.torrevo.driver.model.Notifications
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ModelTestApp::class)
class ApplicationStartTest {

    private lateinit var driver: Driver

    @After
    fun stop() = driver.stop()

    @Test
    fun componentBuildsAndTheBackgroundServiceConnectsAfterLogin() {
        val app = RuntimeEnvironment.getApplication() as DriverApplication
        // onCreate built the component, injected the application and made the channels
        assertNotNull(app.proxyRepository)
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(notifications.getNotificationChannel(Notifications.CHANNEL_STATUS))
        assertNotNull(notifications.getNotificationChannel(Notifications.CHANNEL_JOB))
        // ... and asked for the background service, which the host now runs
        assertEquals(BackgroundService::class.java.name, shadowOf(app).peekNextStartedService().component?.className)

        driver = Driver.start()
        driver.logIn()

        // Both ends must see the socket: the backend and the service's own manager.
        waitUntil { driver.backend.isSocketConnected && driver.service.webSocketManager.isConnected }
    }
}
