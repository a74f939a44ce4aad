package com.torrevo.driver.view.main

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.R
import com.torrevo.driver.view.ScreenTestApp
import com.torrevo.driver.view.ScreenTestApp.Companion.waitUntil
import com.torrevo.driver.view.about.AboutActivity
import com.torrevo.driver.view.balance.BalanceHistoryActivity
import com.torrevo.driver.view.barcode.ScanBarcodeActivity
import com.torrevo.driver.view.delivery.DeliveryHistoryActivity
import com.torrevo.driver.view.language.LanguageActivity
import com.torrevo.driver.view.profile.ProfileActivity
import com.torrevo.driver.view.settings.SettingsActivity
import com.torrevo.driver.view.supervisor.CallSupervisorActivity
import com.torrevo.driver.view.support.ReportProblemActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class DrawerTest {

    @Test
    fun eachDrawerEntryOpensItsScreen() {
        MainScreenDriver.prepare()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // This is the drawer's entry order, and its size must equal the adapter's count. Three
        // entries open ScanBarcodeActivity.
        val screens = listOf(BalanceHistoryActivity::class, DeliveryHistoryActivity::class, ScanBarcodeActivity::class,
            ScanBarcodeActivity::class, ScanBarcodeActivity::class, CallSupervisorActivity::class, ReportProblemActivity::class,
            LanguageActivity::class, SettingsActivity::class, AboutActivity::class).map { it.java.name }
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_nav)
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        assertEquals(screens.size, list.adapter!!.itemCount)

        screens.forEachIndexed { position, screen ->
            drawer.openDrawer(activity.findViewById(R.id.navigation_drawer), false)
            // Lower entries have no view holder until scrolled to and laid out.
            list.scrollToPosition(position)
            waitUntil { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            // nextStartedActivity pops the intent, so each round sees only what its own tap
            // started.
            assertEquals(screen, shadowOf(activity).nextStartedActivity.component!!.className)
        }

        activity.findViewById<android.view.View>(R.id.nav_header).performClick()
        assertEquals(ProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
