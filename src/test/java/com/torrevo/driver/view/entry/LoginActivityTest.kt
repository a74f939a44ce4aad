package com.torrevo.driver.view.entry

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.R
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.view.DrawerSession
import com.torrevo.driver.view.ScreenTestApp
import com.torrevo.driver.view.ScreenTestApp.Companion.waitUntil
import com.torrevo.driver.view.main.MainActivity
import fleetbackend.FleetBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class LoginActivityTest {

    /**
     * Each test gets a fresh login screen, built when JUnit creates the test instance.
     */
    private val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * Both fields are filled before the tap, so the click sees the final phone and code.
     */
    private fun login(phone: String, code: String) {
        activity.findViewById<EditText>(R.id.edit_text_phone).setText(phone)
        activity.findViewById<EditText>(R.id.edit_text_code).setText(code)
        activity.findViewById<Button>(R.id.button_login).performClick()
    }

    private val error: TextView get() = activity.findViewById(R.id.text_view_error)

    @Test
    fun rightLoginOpensTheMainScreenAndStoresTheToken() {
        login(FleetBackend.DRIVER_PHONE, FleetBackend.DRIVER_CODE)

        waitUntil { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // This reads the same "model_preferences" file the app writes, to see that the token was
        // stored.
        val preferences = Preferences(activity.getSharedPreferences("model_preferences", Context.MODE_PRIVATE))
        assertNotNull(preferences.serverAccessToken)
    }

    @Test
    fun wrongCodeShowsTheErrorAndStays() {
        // Any code other than DRIVER_CODE is refused by the backend.
        login(FleetBackend.DRIVER_PHONE, "9999")

        waitUntil { error.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.login_error_refused), error.text.toString())
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun emptyPhoneIsRefusedBeforeAnyRequest() {
        // Nothing is waited for: the phone error is set on the click itself. The progress bar
        // stays gone, so no request was started.
        login("", FleetBackend.DRIVER_CODE)

        assertEquals(activity.getString(R.string.login_error_phone), error.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)
    }

    @Test
    fun chosenCountryCodeIsShownAndSentWithTheLogin() {
        val code = activity.findViewById<TextView>(R.id.text_view_country_code)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_country_codes)
        code.performClick()
        assertEquals(View.VISIBLE, list.visibility)

        // With the prefix changed to +353, the otherwise right phone and code are refused. This
        // shows the chosen prefix is sent along with the login.
        DrawerSession.rowWith(list, "Ireland (+353)").performClick()

        assertEquals("+353", code.text.toString())
        assertEquals(View.GONE, list.visibility)
        login(FleetBackend.DRIVER_PHONE, FleetBackend.DRIVER_CODE)
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.login_error_refused), error.text.toString())
    }
}
