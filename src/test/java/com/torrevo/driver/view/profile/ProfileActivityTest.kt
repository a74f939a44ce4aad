package com.torrevo.driver.view.profile

import android.widget.TextView
import com.torrevo.driver.R
import com.torrevo.driver.view.DrawerSession
import com.torrevo.driver.view.ScreenTestApp
import com.torrevo.driver.view.ScreenTestApp.Companion.waitUntil
import com.torrevo.driver.view.entry.LoginActivity
import fleetbackend.FleetBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class ProfileActivityTest {

    @Test
    fun showsTheDriverAndLogsOutToTheLoginScreen() {
        DrawerSession.signIn()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val name = activity.findViewById<TextView>(R.id.profile_name)

        waitUntil { name.text.isNotEmpty() }
        val texts = DrawerSession.texts(activity.window.decorView)
        assertEquals("Alex Rivers", name.text.toString())
        assertTrue(texts.toString(), texts.contains("4.8"))
        assertTrue(texts.toString(), texts.any { it.contains("Cargo Van") })
        assertTrue(texts.toString(), texts.contains(FleetBackend.DRIVER_DIALLING_CODE + " " + FleetBackend.DRIVER_PHONE))

        shadowOf(activity).clickMenuItem(R.id.action_logout)

        assertTrue(activity.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
