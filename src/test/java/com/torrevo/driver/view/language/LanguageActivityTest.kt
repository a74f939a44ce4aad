package com.torrevo.driver.view.language

import android.app.Activity
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.R
import com.torrevo.driver.view.DrawerSession
import com.torrevo.driver.view.ScreenTestApp
import com.torrevo.driver.view.ScreenTestApp.Companion.backend
import com.torrevo.driver.view.ScreenTestApp.Companion.waitUntil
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
class LanguageActivityTest {

    @Test
    fun switchesLanguageAndSavesTheChoiceToTheBackend() {
        DrawerSession.signIn()
        val controller = Robolectric.buildActivity(LanguageActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.recycler_view)
        val english = controller.get().getString(R.string.language_english)
        val arabic = controller.get().getString(R.string.language_arabic)
        val hindi = controller.get().getString(R.string.language_hindi)
        // All three languages are listed before any choice.
        assertTrue(DrawerSession.texts(list).containsAll(listOf(english, arabic, hindi)))

        // Hindi and then Arabic are picked, so the last pick wins. After each settle the list is
        // looked up again, because its rows are rebound after a pick.
        DrawerSession.rowWith(list, hindi).performClick()
        DrawerSession.settle()
        DrawerSession.rowWith(controller.get().findViewById(R.id.recycler_view), arabic).performClick()
        DrawerSession.settle()
        val activity = controller.get()
        activity.findViewById<Button>(R.id.button_confirm).performClick()

        // The choice reaches the backend as "ar_kw", while the app keeps "ar" as its language
        // code.
        waitUntil { backend.locale == "ar_kw" }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("ar", activity.languageViewModel.getLanguage().languageCode)
        assertTrue(activity.languageViewModel.isPreferenceEnabled())
    }
}
