package com.torrevo.driver.view.main

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.processphoenix.ProcessPhoenix
import com.torrevo.driver.ModelTestApp
import com.torrevo.driver.R
import com.torrevo.driver.model.Action
import com.torrevo.driver.model.state.LocalState
import com.torrevo.driver.view.DrawerSession
import com.torrevo.driver.view.DriverSession
import com.torrevo.driver.view.ScreenTestApp
import com.torrevo.driver.view.ScreenTestApp.Companion.backend
import com.torrevo.driver.view.ScreenTestApp.Companion.waitUntil
import com.torrevo.driver.view.language.LanguageActivity
import com.torrevo.driver.view.main.action.ActionFragmentFactory
import com.torrevo.driver.view.main.actions.deliveries.ActionDeliveriesFragment
import com.torrevo.driver.view.main.cashpayment.CantPayCashDialogSetup
import com.torrevo.driver.view.main.headers.StatusSliderFragment
import com.torrevo.driver.view.main.overlay.OfflineStatusFragment
import com.torrevo.driver.view.main.overlay.SyncErrorFragment
import com.torrevo.driver.view.supervisor.CallSupervisorActivity
import com.torrevo.driver.view.widget.CountdownTimer
import com.torrevo.driver.view.widget.InfoPanel
import fleetbackend.FleetBackend
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Rules the main screen's jobs rest on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class MainScreenRulesTest {

    @Test
    fun languageScreenOpensOnlyUntilALanguageIsConfirmedThenTheAppRestarts() {
        // Permissions are granted but the "language-setup" flag is not set, so the main screen
        // opens the language screen on start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, intent.component!!.className)

        val language = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        language.findViewById<View>(R.id.button_confirm).performClick()
        // The main screen is cycled through stop and restart before the result arrives. It must
        // not open the language screen a second time.
        main.pause().stop().restart().start().resume()
        assertNull(shadowOf(main.get()).nextStartedActivity)
        // The language screen's own result code is handed back to the main screen.
        shadowOf(main.get()).receiveResult(intent, shadowOf(language).resultCode, null)
        // Two seconds of main-looper time run whatever the result handling posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        waitUntil { main.get().dialogView("dialog-restart-app") != null }
        val restart = main.get().dialogView("dialog-restart-app")!!
        // The restart message is formatted with 10 as its argument.
        assertEquals(main.get().getString(R.string.restart_app_dialog_message, 10), restart.findViewById<TextView>(R.id.text_view_message).text.toString())
        restart.findViewById<View>(R.id.button_positive).performClick()
        // The restart intent is only started after a short posted step, so 100ms are idled first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val rebirth = shadowOf(main.get()).nextStartedActivity
        assertEquals(ProcessPhoenix::class.java.name, rebirth.component!!.className)
        // The restart intent must resolve, so ProcessPhoenix's activity has to be declared for
        // this app.
        assertNotNull(main.get().packageManager.resolveActivity(rebirth, 0))
    }

    @Test
    fun automaticTimeOffIsPromptedWhenTheMainScreenShows() {
        // AUTO_TIME set to 0 means automatic date and time is off.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.AUTO_TIME, 0)

        val activity = openMainScreen()

        waitUntil { activity.dialogView(DialogManager.DialogType.AUTOMATIC_DATE_TIME.name) != null }
        val title = activity.dialogView(DialogManager.DialogType.AUTOMATIC_DATE_TIME.name)!!.findViewById<TextView>(R.id.text_view_title)
        assertEquals(activity.getString(R.string.dialog_automatic_date_time_title), title.text.toString())
    }

    @Test
    fun remoteVersionAboveTheAppsStopsTheDriverForAnUpdate() {
        // The remote config asks for an update to a version above the app's own.
        FirebaseRemoteConfig.setRemoteValues(mapOf("force_update_required" to "true", "force_update_current_version" to "2.9.21"))

        val activity = openMainScreen()

        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.main_force_update_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The update dialog can't be cancelled. Its positive button finishes the main screen.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }
    }

    @Test
    fun signatureScreenComesWithTheIdItRequires() {
        // GET_SIGNATURE fragments must carry a "signature-id" argument.
        val fragment = ActionFragmentFactory().createFragment(Action.GET_SIGNATURE, false)!!

        assertNotNull(fragment.requireArguments().getString("signature-id"))
    }

    /**
     * The theme is set before setup so the views inflate under the app's AppCompat theme, which
     * AppCompatActivity requires.
     */
    private fun themedActivity() =
        Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    @Test
    fun dialogLauncherDismissesTheDialogItShowed() {
        val activity = themedActivity()
        val launcher = CantPayCashDialogSetup(activity.supportFragmentManager, "dialog-cant-pay-cash") { _, _ -> }
        launcher.showDialog()
        // Fragment transactions run on the main looper, so it is idled before and after showing
        // and dismissing.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(launcher.findDialog())

        launcher.dismissDialog()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(launcher.findDialog())
    }

    @Test
    fun tapOnTheInfoPanelContentReachesThePanelListener() {
        val panel = InfoPanel(themedActivity())
        var taps = 0
        panel.setOnClickListener { taps++ }

        // The tap goes to the panel's child, not the panel itself. It still reaches the panel's
        // listener once.
        panel.getChildAt(0).performClick()

        assertEquals(1, taps)
    }

    @Test
    fun restartedCountdownTicksDownToZero() {
        val ticks = ArrayList<Int>()
        // After the restart, the last reported tick must reach 0.
        CountdownTimer(0, 100) { ticks.add(it) }.restart(300)

        ScreenTestApp.waitUntil { ticks.lastOrNull() == 0 }
    }

    private fun openMainScreen(): MainActivity {
        MainScreenDriver.prepare()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private inline fun <reified T : Fragment> MainActivity.overlay(): T? =
        supportFragmentManager.findFragmentById(R.id.container_overlay) as? T

    private fun MainActivity.dialogView(tag: String): View? =
        (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view

    /** Slides the status header once the screen shows the given state. */
    private fun MainActivity.slideStatus(from: LocalState) {
        // The lookup is a lambda, so each use finds the current header fragment rather than one
        // kept from before.
        val header = { supportFragmentManager.findFragmentById(R.id.container_header) as? StatusSliderFragment }
        waitUntil { statePresenter.getState() == from && header()?.view != null }
        // A bare MainScreenDriver suffices here: slide uses only the view it is given and needs no
        // open().
        MainScreenDriver().slide(header()!!.requireView().findViewById(R.id.slider_button))
    }

    /**
     * This drains every intent started so far; the sequence ends at the first null.
     */
    private fun startedActivities(activity: MainActivity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    @Test
    fun connectivityIconTellsWhetherTheAppIsConnected() {
        DrawerSession.signIn()
        val activity = openMainScreen()
        val tag = DialogManager.DialogType.CONNECTIVITY_DETAILS.name

        shadowOf(activity).clickMenuItem(R.id.action_connectivity)

        waitUntil { activity.dialogView(tag) != null }
        val dialog = activity.dialogView(tag)!!
        assertEquals(activity.getString(R.string.dialog_connectivity_connected_title), dialog.findViewById<TextView>(R.id.text_view_title).text.toString())
        assertEquals(activity.getString(R.string.dialog_connectivity_connected_details), dialog.findViewById<TextView>(R.id.text_view_details).text.toString())
        dialog.findViewById<View>(R.id.button_close).performClick()
        waitUntil { activity.dialogView(tag) == null }
    }

    @Test
    fun shiftEndedByTheServerShowsTheOfflineScreen() {
        DriverSession.online()
        val activity = openMainScreen()
        // The app must be connected before the server ends the schedule, or the app may not see
        // that.
        waitUntil { backend.isSocketConnected }

        backend.finishSchedule(true)

        val title = activity.getString(R.string.main_overlay_status_offline_title_shift_over)
        waitUntil { activity.overlay<OfflineStatusFragment>()?.view?.findViewById<TextView>(R.id.text_view_1)?.text?.toString() == title }
        val message = activity.overlay<OfflineStatusFragment>()!!.requireView().findViewById<TextView>(R.id.text_view_2)
        assertEquals(activity.getString(R.string.main_overlay_status_offline_message), message.text.toString())
    }

    @Test
    fun goingOnlineWithoutALocationPointsTheDriverToGoogleMaps() {
        val maps = "com.google.android.apps.maps"
        val mapsApp = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = maps; name = "MapsActivity" } }
        // Maps is registered for its launcher intent, so the link has an app to start.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(maps), mapsApp)
        // The driver is signed in but never located, so going online fails for lack of a location.
        DrawerSession.signIn()
        val activity = openMainScreen()

        activity.slideStatus(LocalState.OFFLINE)

        waitUntil { activity.overlay<SyncErrorFragment>()?.view != null }
        val link = activity.overlay<SyncErrorFragment>()!!.requireView().findViewById<TextView>(R.id.text_view_google_maps)
        assertEquals(activity.getString(R.string.main_overlay_sync_error_no_location_message_2), link.text.toString())
        link.performClick()
        assertTrue(startedActivities(activity).any { it.component?.packageName == maps })
    }

    @Test
    fun failedStatusChangeWithALocationAsksToCheckTheConnection() {
        DriverSession.online()
        val activity = openMainScreen()
        // The backend is stopped after the screen opened online, so the slide to offline cannot
        // reach it.
        backend.stop()

        activity.slideStatus(LocalState.ONLINE)

        waitUntil { activity.overlay<SyncErrorFragment>()?.view != null }
        val texts = DrawerSession.texts(activity.overlay<SyncErrorFragment>()!!.requireView())
        // Only the connection message is shown, with no maps link, since a location exists here.
        assertEquals(listOf(activity.getString(R.string.main_overlay_sync_error_message)), texts)
    }

    @Test
    fun tapOnTheInfoPanelShowsTheNotesOfThePoint() {
        DriverSession.onJob { it.queueJob() }
        val activity = openMainScreen()
        val tag = DialogManager.DialogType.JOB_POINT_NOTES.name

        activity.findViewById<InfoPanel>(R.id.info_panel).performClick()

        waitUntil { activity.dialogView(tag) != null }
        val dialog = activity.dialogView(tag)!!
        assertEquals(FleetBackend.PICKUP_NOTES, dialog.findViewById<TextView>(R.id.text_view_notes).text.toString())
        dialog.findViewById<View>(R.id.button_close).performClick()
        waitUntil { activity.dialogView(tag) == null }
    }

    @Test
    @Config(application = ModelTestApp::class)
    fun unconfirmedDeliveriesWaitForTheCountdownAndOfferTheSupervisor() {
        val screen = MainScreenDriver().open()
        // The finally block stops the backend and the socket even when an assertion fails.
        try {
            screen.acceptJob { it.queueJob() }
            screen.confirmArrival()
            waitUntil { screen.action<ActionDeliveriesFragment>()?.view != null }
            val task = screen.activity.jobPresenter.getCurrentTask()

            // Sliding on with no delivery confirmed opens the missing-deliveries dialog.
            screen.slide(screen.action<ActionDeliveriesFragment>()!!.requireView().findViewById(R.id.slider_button_action))

            waitUntil { screen.dialog("dialog-missing-deliveries")?.view != null }
            val dialog = screen.dialog("dialog-missing-deliveries")!!.requireView()
            assertEquals(screen.activity.getString(R.string.dialog_confirm_deliveries_subtitle_collected), dialog.findViewById<TextView>(R.id.text_view_subtitle).text.toString())
            val next = dialog.findViewById<Button>(R.id.button_positive)
            // "Next" starts disabled. Calling the supervisor leaves the dialog open.
            assertFalse(next.isEnabled)
            dialog.findViewById<View>(R.id.call_supervisor_button).performClick()
            assertTrue(startedActivities(screen.activity).any { it.component?.className == CallSupervisorActivity::class.java.name })
            val continueText = screen.activity.getString(R.string.dialog_confirm_deliveries_positive)
            // During the countdown the button text has a bracketed line under the label. When
            // enabled it shows the plain label.
            waitUntil { next.text.startsWith("$continueText\n(") }
            waitUntil { next.isEnabled }
            assertEquals(continueText, next.text.toString())
            next.performClick()
            waitUntil { screen.activity.jobPresenter.getCurrentTask() != task }
        } finally {
            screen.close()
        }
    }
}
