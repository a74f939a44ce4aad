package com.torrevo.driver.view.settings

import android.content.pm.PackageManager
import android.view.View
import android.widget.RadioButton
import com.torrevo.driver.R
import com.torrevo.driver.view.ScreenTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class SettingsActivityTest {

    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    @Test
    fun switchesTheNavigationAppAndTheFlashlight() {
        // The flash feature is set before the activity is built, since the card's visibility is
        // read right after opening.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        val first = open()
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.flashlight_card_view).visibility)

        first.findViewById<RadioButton>(R.id.waze_radio_btn).performClick()
        first.findViewById<RadioButton>(R.id.flashlight_on_radio_btn).performClick()

        // A freshly opened activity shows the choices were stored, not just checked in the first
        // one.
        val again = open()
        assertTrue(again.findViewById<RadioButton>(R.id.waze_radio_btn).isChecked)
        assertTrue(again.findViewById<RadioButton>(R.id.flashlight_on_radio_btn).isChecked)

        // Switching both back checks that the other value of each choice is stored too.
        again.findViewById<RadioButton>(R.id.google_maps_radio_btn).performClick()
        again.findViewById<RadioButton>(R.id.flashlight_off_radio_btn).performClick()

        val last = open()
        assertTrue(last.findViewById<RadioButton>(R.id.google_maps_radio_btn).isChecked)
        assertTrue(last.findViewById<RadioButton>(R.id.flashlight_off_radio_btn).isChecked)
    }

    @Test
    fun withoutAFlashlightItsChoiceIsHidden() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false)

        val activity = open()

        assertEquals(View.GONE, activity.findViewById<View>(R.id.flashlight_card_view).visibility)
        // The section title is hidden along with the card.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.torch_title).visibility)
    }
}
