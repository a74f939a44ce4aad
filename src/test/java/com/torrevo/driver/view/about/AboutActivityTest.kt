package com.torrevo.driver.view.about

import android.widget.TextView
import com.google.gson.JsonParser
import com.torrevo.driver.R
import com.torrevo.driver.view.ScreenTestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class AboutActivityTest {

    @Test
    fun showsTheVersionAndTheServer() {
        // The server name is read from the backend's config so that it is not written twice.
        val server = JsonParser.parseString(ScreenTestApp.backend.serverConfigurationJson).asJsonObject["name"].asString

        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

        // This is the app's version name and code, as built.
        assertEquals("Version 2.9.20", activity.findViewById<TextView>(R.id.about_version_name).text.toString())
        assertEquals("Build 2920 ($server, release)", activity.findViewById<TextView>(R.id.about_build_name).text.toString())
    }
}
