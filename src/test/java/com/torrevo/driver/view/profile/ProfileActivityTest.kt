package com.torrevo.driver.view.profile

import android.view.View
import android.widget.TextView
import com.torrevo.driver.R
import com.torrevo.driver.view.DrawerSession
import com.torrevo.driver.view.ScreenTestApp
import com.torrevo.driver.view.ScreenTestApp.Companion.waitUntil
import com.torrevo.driver.view.entry.ForgotCodeActivity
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
        // Signs in before the activity is built, because the profile loads the signed-in driver.
        DrawerSession.signIn()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val name = activity.findViewById<TextView>(R.id.profile_name)

        // The details arrive asynchronously, so the name is awaited before the texts are
        // collected.
        waitUntil { name.text.isNotEmpty() }
        val texts = DrawerSession.texts(activity.window.decorView)
        assertEquals("Alex Rivers", name.text.toString())
        // The collected texts serve as the failure message, so a miss shows what the screen held.
        assertTrue(texts.toString(), texts.contains("4.8"))
        // Matches by containment, because the vehicle text can carry more than the model.
        assertTrue(texts.toString(), texts.any { it.contains("Cargo Van") })
        // The phone is shown as dialling code, a space, then the number.
        assertTrue(texts.toString(), texts.contains(FleetBackend.DRIVER_DIALLING_CODE + " " + FleetBackend.DRIVER_PHONE))

        shadowOf(activity).clickMenuItem(R.id.action_logout)

        assertTrue(activity.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun codeRowOpensTheForgotCodeHelp() {
        DrawerSession.signIn()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        waitUntil { activity.findViewById<TextView>(R.id.profile_name).text.isNotEmpty() }

        // The row is looked up inside the second card, so a row with the same id in another card
        // is not hit.
        activity.findViewById<View>(R.id.profile_card_view2).findViewById<View>(R.id.profile_card_second_row).performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ForgotCodeActivity::class.java.name, opened.component?.className)
        // The help screen is built from the started intent so it receives the same extras.
        val help = Robolectric.buildActivity(ForgotCodeActivity::class.java, opened).setup().get()
        val texts = DrawerSession.texts(help.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf(help.getString(R.string.forgot_code_title), help.getString(R.string.forgot_code_message))))
    }
}
