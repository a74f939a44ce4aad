package com.torrevo.driver.view.barcode

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.torrevo.driver.R
import com.torrevo.driver.view.DriverSession
import com.torrevo.driver.view.ScreenTestApp
import com.torrevo.driver.view.ScreenTestApp.Companion.backend
import com.torrevo.driver.view.ScreenTestApp.Companion.waitUntil
import fleetbackend.FleetBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class ClaimOrderActivityTest {

    @Test
    fun typedCodeClaimsTheOrderAndAnUnknownCodeShowsTheServerError() {
        DriverSession.online()
        val intent = ClaimOrderActivity.createIntent(RuntimeEnvironment.getApplication(), BarcodeScanMode.CLAIM_DELIVERY)
        val activity = Robolectric.buildActivity(ClaimOrderActivity::class.java, intent).setup().get()
        val label = activity.findViewById<TextView>(R.id.error_label)
        fun claim(code: String) {
            activity.findViewById<EditText>(R.id.edit_text_input).setText(code)
            activity.findViewById<Button>(R.id.button_confirm).performClick()
        }

        // "000000" is a code the backend knows no order for; its error text is shown as it comes.
        claim("000000")
        waitUntil { label.visibility == View.VISIBLE }
        assertEquals("No order for code 000000", label.text.toString())

        claim(FleetBackend.CLAIM_CODE)
        // A valid code closes the screen and gives the backend an active job.
        waitUntil { activity.isFinishing }
        waitUntil { backend.activeJobId != null }
    }
}
