package com.torrevo.driver.view.delivery

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tall screen lets both history rows be laid out without scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class, qualifiers = "w360dp-h1600dp")
class DeliveryHistoryActivityTest {

    @Test
    fun listsPastDeliveriesAndOpensARideContract() {
        val contract = backend.serverUrl + "ride/dlv-0996/contract/"
        // A PDF viewer is registered for exactly this contract URL and type, so the view intent
        // for it resolves.
        val pdfViewer = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "viewer"; name = "Pdf" } }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(contract), "application/pdf"), pdfViewer)
        DrawerSession.signIn()
        val activity = Robolectric.buildActivity(DeliveryHistoryActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.delivery_history_recycler_view)

        // At least two rows are needed: the order and the ride checked below.
        waitUntil { (list.adapter?.itemCount ?: 0) >= 2 }
        val texts = DrawerSession.texts(list)
        assertTrue(texts.toString(), texts.contains("ORD-0998"))
        assertTrue(texts.toString(), texts.contains("RIDE-0996"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.delivery_history_progress_bar).visibility)

        DrawerSession.rowWith(list, "RIDE-0996").findViewById<View>(R.id.job_contract_button).performClick()

        // The contract opens through a chooser that wraps the VIEW intent. That inner intent
        // carries the contract URL.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(contract, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.data.toString())
    }
}
