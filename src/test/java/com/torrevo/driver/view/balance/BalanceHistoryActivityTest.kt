package com.torrevo.driver.view.balance

import android.view.View
import android.widget.TextView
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class BalanceHistoryActivityTest {

    private fun open(signedIn: Boolean): BalanceHistoryActivity {
        if (signedIn) DrawerSession.signIn()
        return Robolectric.buildActivity(BalanceHistoryActivity::class.java).setup().get()
    }

    @Test
    fun listsTheRecordsWithTheBalance() {
        val activity = open(signedIn = true)
        val total = activity.findViewById<TextView>(R.id.my_earnings_total)

        // Three items means the backend's records are shown.
        waitUntil { activity.adapter.itemCount >= 3 }
        assertEquals(View.VISIBLE, total.visibility)
        assertTrue(total.text.toString(), total.text.startsWith("Balance: "))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.error_container).visibility)
        assertTrue(DrawerSession.texts(activity.window.decorView).contains(activity.getString(R.string.balance_history_ride_earnings)))
    }

    @Test
    fun pagesOnScrollAndRefreshAddsNewRecords() {
        // The ten extra earnings make the total exceed one page of 10.
        repeat(10) { backend.addEarning("ORD-P$it", 1.0) }
        val activity = open(signedIn = true)
        val records = activity.findViewById<RecyclerView>(R.id.my_earnings_recycler_view)
        waitUntil { activity.adapter.itemCount == 10 }
        assertTrue(activity.adapter.totalCount > 10)

        // This lays out the list first, since a fling on an unlaid list does nothing.
        DrawerSession.settle()
        records.fling(0, 50_000)
        // Scrolling to the end loads the next page.
        DrawerSession.waitFor { activity.adapter.itemCount > 10 }

        val shown = activity.adapter.itemCount
        backend.addEarning("ORD-NEW", 3.0)
        activity.onRefresh()
        // Refresh adds only the new record; earlier pages are not duplicated.
        waitUntil { activity.adapter.itemCount == shown + 1 }
    }

    @Test
    fun anErrorShowsItsPanel() {
        // Without a session, the history request fails.
        val activity = open(signedIn = false)
        val panel = activity.findViewById<View>(R.id.error_container)

        waitUntil { panel.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.balance_history_error), activity.findViewById<TextView>(R.id.error_title).text.toString())
        // On error the balance total is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.my_earnings_total).visibility)
    }
}
