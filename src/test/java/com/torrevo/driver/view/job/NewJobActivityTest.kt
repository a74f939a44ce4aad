package com.torrevo.driver.view.job

import com.torrevo.driver.model.state.LocalState
import com.torrevo.driver.view.DriverSession
import com.torrevo.driver.view.ScreenTestApp
import com.torrevo.driver.view.ScreenTestApp.Companion.backend
import com.torrevo.driver.view.ScreenTestApp.Companion.waitUntil
import com.torrevo.driver.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class NewJobActivityTest {

    @Test
    fun showsForAnIncomingJobAndReturnsToTheMainScreenWhenTheStateMovesOn() {
        val service = DriverSession.online()
        backend.queueJob()
        // The app's state must reach INCOMING_JOB before the new-job screen has been started.
        waitUntil { service.statePresenter.getState() == LocalState.INCOMING_JOB }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Other activities may have been started first. The sequence pops intents until the
        // NewJobActivity one, and first throws if none is found.
        val opened = generateSequence { app.nextStartedActivity }.first { it.component?.className == NewJobActivity::class.java.name }
        val activity = Robolectric.buildActivity(NewJobActivity::class.java, opened).setup().get()
        assertFalse(activity.isFinishing)

        // Closing the job moves the state on, so the screen finishes and starts the main screen.
        service.jobPresenter.closeJob()

        waitUntil { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
