package com.torrevo.driver.view.support

import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.R
import com.torrevo.driver.view.DrawerSession
import com.torrevo.driver.view.ScreenTestApp
import com.torrevo.driver.view.ScreenTestApp.Companion.backend
import com.torrevo.driver.view.ScreenTestApp.Companion.waitUntil
import com.torrevo.driver.view.widget.dialog.AlertDialogFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class, qualifiers = "w360dp-h1600dp")
class ReportProblemActivityTest {

    @Test
    fun listsTheProblemGroupsAndSendsTheChosenOne() {
        DrawerSession.signIn()
        val activity = Robolectric.buildActivity(ReportProblemActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.report_problem_recycler_view)

        val texts = DrawerSession.texts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("Vehicle", "Flat tyre", "Delivery")))

        DrawerSession.rowWith(list, "Flat tyre").performClick()
        // The dialog is added by a fragment transaction that runs later, so the tag lookup has to
        // wait for it.
        DrawerSession.settle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("report_problem_dialog") as AlertDialogFragment
        dialog.buttonPositive.performClick()

        // The issue reaches the backend later, so poll for it before checking that the activity
        // finishes.
        waitUntil { backend.issues.contains("Flat tyre") }
        assertTrue(activity.isFinishing)
    }
}
