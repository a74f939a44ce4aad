package com.torrevo.driver.model

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torrevo.driver.Driver.Companion.waitUntil
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.DriverTest
import com.torrevo.driver.events.Broadcaster
import com.torrevo.driver.events.job.GeofenceEvent
import com.torrevo.driver.events.job.JobEvent
import com.torrevo.driver.model.state.LocalState
import com.torrevo.driver.navigation.NavigationViewModel
import com.torrevo.driver.view.entry.LoginActivity
import com.torrevo.driver.view.main.MainActivity
import com.torrevo.driver.viewmodel.RemoteConfigViewModel
import com.torrevo.driver.viewmodel.ScheduleViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The jobs the app runs in the background, through the objects the component builds, against the
 * backend stand-in.
 */
class BackgroundJobsTest : DriverTest() {

    /**
     * Every test here starts from a logged-in driver with the socket up; none of them logs in by
     * itself.
     */
    @Before
    fun logIn() = driver.logInAndConnect()

    /**
     * This counts only the state requests the backend has received, so a test can compare the
     * count before and after a step.
     */
    private fun stateRequests() = driver.backend.receivedEvents.count { it.startsWith("request.driver.state ") }

    /** Goes online and accepts the next job the backend hails; the driver then drives to its first point. */
    private fun acceptJob() {
        // The driver must be online before the backend queues a job, since only an online driver
        // is hailed.
        driver.goOnline()
        val jobId = driver.backend.queueJob()
        waitUntil { driver.state == LocalState.INCOMING_JOB }
        // Closing the incoming job accepts it; the wait after it also checks the id, so a
        // different job in state JOB does not pass.
        driver.service.jobPresenter.closeJob()
        waitUntil { driver.state == LocalState.JOB && driver.service.jobPresenter.getJob()?.id == jobId }
    }

    /**
     * This reads the status notification as posted to the system, not the app's own idea of it.
     */
    private fun statusNotification(): Notification? =
        shadowOf(driver.app.getSystemService(NotificationManager::class.java)).getNotification(Notifications.ID_STATUS)

    @Test
    fun launchSyncTakesTheStateTheServerHolds() {
        assertEquals(LocalState.START, driver.state)
        // This takes the count before the restart, because logging in has already sent requests of
        // its own.
        val asked = stateRequests()

        // the service is started again, as on a launch with the driver still logged in
        driver.service.onStartCommand(null, 0, 2)

        waitUntil { driver.state == LocalState.OFFLINE }
        // A restart sends exactly one more state request, and the local state follows the server's
        // answer.
        assertEquals(asked + 1, stateRequests())
    }

    @Test
    fun scheduleFinishEndsTheShiftAndTheDriverGoesOffline() {
        val schedule = driver.viewModels.create(ScheduleViewModel::class.java)
        driver.goOnline()

        driver.backend.finishSchedule(true)

        // Finishing the schedule must both mark the shift as over and take the driver offline;
        // either alone does not pass.
        waitUntil { schedule.scheduleState.value?.state == ScheduleState.OFFLINE_SHIFT_OVER && driver.state == LocalState.OFFLINE }
        // After the shift ends, no schedule is kept.
        assertNull(schedule.scheduleSnapshot.schedule)
    }

    @Test
    fun logoutFromTheServerEndsTheSessionAndOpensTheLogin() {
        // the launch screen's presenter, which the component keeps for the session
        LoginActivity().also { DriverApplication.appComponent.inject(it) }
        driver.goOnline()

        driver.backend.sendLogout()

        // Logout must clear the stored token and close the socket.
        waitUntil { driver.service.preferences.serverAccessToken == null && !driver.backend.isSocketConnected }
        assertEquals(LocalState.START, driver.state)
        // This drains every activity started so far, since the login screen need not be the last
        // one.
        val started = generateSequence { shadowOf(driver.app).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == LoginActivity::class.java.name })
    }

    @Test
    fun nearingTheJobsPointTriggersEachInnerRingOnce() {
        val levels = mutableListOf<Int>()
        driver.service.jobPresenter.addObserver(object : Broadcaster.Observer<JobEvent> {
            override fun onNext(data: JobEvent) { if (data is GeofenceEvent) levels += data.trigger.level }
            override fun onError(error: Throwable) = throw error
        })
        acceptJob()
        val point = driver.service.jobPresenter.getCurrentPoint()!!.latLong!!

        // about 100 m north, inside the 150 m ring; then at the point, inside the 50 m one
        driver.locate(point.latitude + 0.0009, point.longitude)
        waitUntil { levels.size == 1 }
        // 0.0008° is about 89 m north, still inside the 150 m ring, so it must not fire that ring
        // again.
        driver.locate(point.latitude + 0.0008, point.longitude)
        driver.locate(point.latitude, point.longitude)
        waitUntil { levels.size == 2 }
        // Ring levels fire outside in, each once: level 1 at 150 m, then level 0 at 50 m.
        assertEquals(listOf(1, 0), levels)
    }

    @Test
    fun driveTaskGetsTheRouteFromTheDriverToItsPoint() {
        val events = mutableListOf<RouteEvent>()
        driver.viewModels.create(NavigationViewModel::class.java).routeEvents.observeForever { events += it }
        // one cleared with its screen gets none of them
        val store = ViewModelStore()
        val cleared = ViewModelProvider(store, driver.viewModels)[NavigationViewModel::class.java]
        store.clear()
        // This fix is set before accepting, so it must become the route's origin.
        driver.locate(51.5080, -0.1280)

        acceptJob()

        waitUntil { events.any { it.type == RouteEvent.Type.ROUTE_UPDATE } }
        val point = driver.service.jobPresenter.getCurrentPoint()!!.latLong!!
        // The destination event carries the current point exactly; the route ends are only
        // compared to 1e-4°.
        assertEquals(point, events.first { it.type == RouteEvent.Type.DESTINATION_UPDATE }.destination)
        val route = events.first { it.type == RouteEvent.Type.ROUTE_UPDATE }.route
        assertEquals(51.5080, route.origin.latitude, 1e-4)
        assertEquals(-0.1280, route.origin.longitude, 1e-4)
        assertEquals(point.latitude, route.destination.latitude, 1e-4)
        assertEquals(point.longitude, route.destination.longitude, 1e-4)
        // A model whose store was cleared before the job must receive no route events.
        assertNull(cleared.routeEvents.value)
    }

    @Test
    fun statusNotificationFollowsTheSessionTheStateAndTheNetwork() {
        fun text() = statusNotification()?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()
        // logged in, not yet online: the notification opens the main screen
        assertEquals("You are offline", text())
        // The tap target of the status notification is the main screen, not the login screen.
        assertEquals(MainActivity::class.java.name, shadowOf(statusNotification()!!.contentIntent).savedIntent.component?.className)

        driver.goOnline()
        waitUntil { text() == "You are online" }

        // the device loses its network
        shadowOf(driver.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // Changing the shadow's network info alone notifies nobody; the broadcast is what the app
        // reacts to.
        driver.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitUntil { text() == "You are offline" }
    }

    @Test
    fun incomingJobIsNotifiedBesideTheStatusUntilTheDriverAcceptsIt() {
        fun jobNotification() = shadowOf(driver.app.getSystemService(NotificationManager::class.java)).getNotification(4)
        driver.goOnline()

        driver.backend.queueJob()
        waitUntil { jobNotification()?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "New job" }
        assertEquals("torrevo.intent.action.NEW_JOB_NOTIFICATION_OPEN", shadowOf(jobNotification()!!.contentIntent).savedIntent.action)
        // The job notification is posted beside the status notification and does not replace it.
        assertEquals("You are online", statusNotification()!!.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        driver.service.jobPresenter.closeJob()
        // Accepting the job removes its notification; the status one stays.
        waitUntil { driver.state == LocalState.JOB && jobNotification() == null }
        assertEquals("You are online", statusNotification()!!.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun remoteConfigAboveTheAppsVersionForcesAnUpdate() {
        // 2.9.21 is above the 2.9.20 that the About screen shows, so an update is required.
        FirebaseRemoteConfig.setRemoteValues(mapOf("force_update_required" to "true", "force_update_current_version" to "2.9.21"))
        val config = driver.viewModels.create(RemoteConfigViewModel::class.java)

        config.fetchRemoteConfig()

        waitUntil { config.updateRequired.value != null }
        // updateRequired is first set once the fetch ends; true means the update is forced.
        assertTrue(config.updateRequired.value!!.requireData)
    }
}
