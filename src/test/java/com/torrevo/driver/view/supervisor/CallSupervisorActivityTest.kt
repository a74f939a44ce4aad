package com.torrevo.driver.view.supervisor

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.R
import com.torrevo.driver.view.DrawerSession
import com.torrevo.driver.view.ScreenTestApp
import com.torrevo.driver.view.ScreenTestApp.Companion.waitUntil
import com.torrevo.driver.view.main.PhoneMissingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tall screen lets the list lay out all its rows, so the rows looked up by text are attached
 * views.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class, qualifiers = "w360dp-h1600dp")
class CallSupervisorActivityTest {

    @Test
    fun listsFleetsDialsASupervisorAndReportsAMissingPhone() {
        DrawerSession.signIn()
        val activity = Robolectric.buildActivity(CallSupervisorActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.call_supervisor_recycler_view)

        // Waits for the list to fill, since the names below span rows of two fleets.
        waitUntil { (list.adapter?.itemCount ?: 0) >= 3 }
        val texts = DrawerSession.texts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("City Couriers", "Morgan Supervisor", "Night Shift", "Jamie Supervisor")))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.call_supervisor_progress_bar).visibility)

        DrawerSession.rowWith(list, "Morgan Supervisor").findViewById<View>(R.id.call_supervisor_list_item_button).performClick()
        val dial = shadowOf(activity).nextStartedActivity
        // A dial intent opens the dialer with the number without placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+447700900900", dial.data.toString())

        // This supervisor has no phone, so a dialog shows instead of a dial intent.
        DrawerSession.rowWith(list, "Jamie Supervisor").findViewById<View>(R.id.call_supervisor_list_item_button).performClick()
        // Lets the dialog's fragment transaction commit before it is looked up by tag.
        DrawerSession.settle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("dialog-phone-missing") is PhoneMissingDialog)
    }
}
