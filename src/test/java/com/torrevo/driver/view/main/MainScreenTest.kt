package com.torrevo.driver.view.main

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.torrevo.driver.R
import com.torrevo.driver.model.state.LocalState
import com.torrevo.driver.ModelTestApp
import com.torrevo.driver.view.ScreenTestApp.Companion.waitUntil
import com.torrevo.driver.view.barcode.BarcodeResultListener
import com.torrevo.driver.view.barcode.ScanBarcodeActivity
import com.torrevo.driver.view.job.JobProgressDetailsActivity
import com.torrevo.driver.view.main.actions.deliveries.ActionDeliveriesFragment
import com.torrevo.driver.view.main.cashpayment.ActionCashFragment
import com.torrevo.driver.view.main.headers.JobPointHeaderFragment
import com.torrevo.driver.view.main.headers.StatusSliderFragment
import com.torrevo.driver.view.main.map.MapOverlayService
import com.torrevo.driver.view.main.overlay.JobCanceledFragment
import com.torrevo.driver.view.main.overlay.NewJobFragment
import com.torrevo.driver.view.main.ride.RideCostFragment
import com.torrevo.driver.view.main.ride.RidePickupFragment
import com.torrevo.driver.view.main.signature.SignatureFragment
import com.torrevo.driver.view.widget.CircularProgress
import com.torrevo.driver.view.widget.InfoPanel
import com.torrevo.driver.view.widget.SliderButton
import fleetbackend.FleetBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/**
 * The jobs of the main screen, each through its screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModelTestApp::class)
class MainScreenTest {

    /**
     * JUnit makes a new instance for each test, so every test drives its own main screen and
     * session.
     */
    private val screen = MainScreenDriver()

    /**
     * Runs even when a test fails, so the next test does not inherit an open connection.
     */
    @After
    fun disconnect() = screen.close()

    /**
     * The task is read before the slide so the wait can tell when the presenter has moved on.
     * Without it, the next step could find the fragment of the task just finished. Most actions
     * use the generic slider; the ride pickup passes its own id.
     */
    private fun slideAction(id: Int = R.id.slider_button_action) {
        val fragment = screen.action<Fragment>()!!
        val task = screen.activity.jobPresenter.getCurrentTask()
        screen.slide(fragment.requireView().findViewById<SliderButton>(id))
        waitUntil { screen.activity.jobPresenter.getCurrentTask() != task }
    }

    /**
     * Waits for the view and not just the fragment, because requireView throws until the
     * fragment's view exists.
     */
    private inline fun <reified T : Fragment> awaitAction() = waitUntil { screen.action<T>()?.view != null }

    /**
     * Drive, collect, pickup, drive, deliver and the full cash amount of the sample delivery job,
     * up to its signature step.
     */
    private fun workDeliveryJobUpToSignature() {
        screen.acceptJob { it.queueJob() }
        screen.confirmArrival()
        awaitAction<ActionDeliveriesFragment>()
        screen.confirmDeliveriesByCode()
        slideAction()
        awaitAction<RidePickupFragment>()
        slideAction(R.id.ride_pickup_slider_button)
        screen.confirmArrival()
        awaitAction<ActionDeliveriesFragment>()
        screen.confirmDeliveriesByCode()
        slideAction()
        awaitAction<ActionCashFragment>()
        // Only checks that the payment text contains the job's amount, so the currency format
        // around it does not matter.
        assertTrue(screen.action<ActionCashFragment>()!!.requireView().findViewById<TextView>(R.id.text_view_payment).text.contains("12.50"))
        slideAction()
        awaitAction<SignatureFragment>()
    }

    /** The sample ride accepted and its passenger picked up: the ride drives to its drop-off. */
    private fun pickUpRide() {
        screen.open()
        screen.acceptJob { it.queueRide() }
        screen.confirmArrival(R.string.slider_action_arrived_pickup, R.string.dialog_confirm_arrival_pickup_subtitle)
        awaitAction<RidePickupFragment>()
        slideAction(R.id.ride_pickup_slider_button)
    }

    private fun assertJobCompleted() {
        // Both conditions are needed: the backend has dropped the active job, and the completion
        // dialog is showing.
        waitUntil { screen.backend.activeJobId == null && screen.dialog(DialogManager.DialogType.JOB_COMPLETE.name) != null }
        // With no job left, the navigation controls are hidden.
        assertEquals(View.GONE, screen.activity.findViewById<View>(R.id.container_navigation).visibility)
    }

    @Test
    fun sliderTakesTheDriverOnline() {
        screen.open()
        // Forces an offline start, so the slide below always performs the offline-to-online
        // change.
        if (screen.backend.driverStatus == "online") screen.slideStatus(LocalState.ONLINE, "offline")
        // the handle follows the finger from where it was pressed, whatever the slider's place in
        // its parent (the header pads it)
        val slider = screen.header<StatusSliderFragment>()!!.requireView().findViewById<View>(R.id.slider_button)
        // A non-zero x shows the slider is offset in its parent. If the handle jumped by that
        // offset, the check below would catch it.
        assertTrue(slider.x > 0)
        // Pressed at 100 and moved to 150, the handle should travel the 50 between them, not
        // follow the finger's absolute x.
        screen.drag(slider, MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 150f)
        // Lets work posted on the main looper run before the handle's x is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(50f, slider.findViewById<View>(R.id.slide_button_text_view_action).x)
        // Releases the press so the slider is not left mid-drag before going online.
        screen.drag(slider, MotionEvent.ACTION_UP to 150f)

        screen.goOnline()

        waitUntil { screen.header<StatusSliderFragment>()?.view?.findViewById<TextView>(R.id.slide_button_text_view_action)?.text == screen.activity.getString(R.string.slider_action_go_offline) }
        assertNull(screen.overlay<Fragment>())
        assertEquals(screen.activity.getString(R.string.main_version_format, "2.9.20"), screen.activity.findViewById<TextView>(R.id.text_view_custom_title).text.toString())
    }

    @Test
    fun hailedJobCountsDownAndIsAccepted() {
        screen.open().goOnline()
        screen.backend.queueJob()

        // A non-empty timer means the countdown has started, so the progress ring can be checked.
        waitUntil { screen.overlay<NewJobFragment>()?.view?.findViewById<TextView>(R.id.text_view_timer)?.text?.isNotEmpty() == true }
        val overlay = screen.overlay<NewJobFragment>()!!.requireView()
        assertTrue(overlay.findViewById<CircularProgress>(R.id.circular_progress).progress > 0f)
        overlay.findViewById<View>(R.id.button_positive).performClick()

        // The slider enabled as well as the header shown means the accepted job is ready to be
        // worked.
        waitUntil { screen.header<JobPointHeaderFragment>() != null && screen.activity.sliderEnabled }
        assertNull(screen.overlay<Fragment>())
        assertNotNull(screen.backend.activeJobId)
        val point = screen.activity.jobPresenter.getCurrentPoint()!!
        assertEquals(point.name, screen.activity.findViewById<InfoPanel>(R.id.info_panel).findViewById<TextView>(R.id.text_view_title).text.toString())
    }

    @Test
    fun deliveryJobAdvancesThroughEachTaskWithASignature() {
        screen.open()
        workDeliveryJobUpToSignature()

        val signature = screen.action<SignatureFragment>()!!.requireView()
        val pad = signature.findViewById<View>(R.id.signature_view)
        // A press and two moves along a diagonal give the pad a stroke to confirm. Each event from
        // obtain is recycled after dispatch.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 120f)) {
            MotionEvent.obtain(0, 0, action, x, x, 0).also { pad.dispatchTouchEvent(it) }.recycle()
        }
        signature.findViewById<EditText>(R.id.edit_text_recipient_name).setText("Ana Recipient")
        // Confirm may enable only after the stroke and name are processed, so it is waited for,
        // not assumed.
        waitUntil { signature.findViewById<View>(R.id.button_confirm).isEnabled }
        signature.findViewById<View>(R.id.button_confirm).performClick()

        assertJobCompleted()
    }

    @Test
    fun signatureRefusalCompletesTheJob() {
        screen.open()
        workDeliveryJobUpToSignature()

        screen.action<SignatureFragment>()!!.requireView().findViewById<View>(R.id.button_no_signature).performClick()
        waitUntil { screen.dialog("refused-signature")?.view != null }
        val options = screen.dialog("refused-signature")!!.requireView().findViewById<View>(R.id.container_custom_view)
        val reason = screen.activity.getString(R.string.dialog_refused_signature_option2)
        // single() fails if the reason text matches no view or several, so exactly that option is
        // clicked.
        ArrayList<View>().also { options.findViewsWithText(it, reason, View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        screen.clickInDialog("refused-signature", R.id.button_positive)

        assertJobCompleted()
    }

    @Test
    fun rideDropOffWaitsForItsCostAndTakesADifferentCashAmount() {
        pickUpRide()
        screen.confirmArrival(R.string.slider_action_arrived_dropoff, R.string.dialog_confirm_arrival_dropoff_subtitle)

        // At the drop-off the ride first shows its cost, and the cash step comes only after it.
        waitUntil { screen.action<Fragment>() is RideCostFragment }
        awaitAction<ActionCashFragment>()
        screen.action<ActionCashFragment>()!!.requireView().findViewById<View>(R.id.button_options).performClick()
        screen.clickInDialog("dialog-payment-options", R.id.button_payment_different_amount)
        waitUntil { screen.dialog("dialog-payment-amount")?.view != null }
        // Enters an amount other than the shown cost through the different-amount path.
        screen.dialog("dialog-payment-amount")!!.requireView().findViewById<EditText>(R.id.edit_text_input).setText("15000")
        screen.clickInDialog("dialog-payment-amount", R.id.button_positive)

        assertJobCompleted()
    }

    @Test
    fun canceledJobShowsItsScreenAndResumes() {
        screen.open()
        screen.acceptJob { it.queueJob() }

        // The cancel comes from the backend while the job is active, not from the driver.
        screen.backend.cancelActiveJob()

        waitUntil { screen.overlay<JobCanceledFragment>()?.view != null }
        // Navigation stays hidden while the canceled screen is up.
        assertEquals(View.GONE, screen.activity.findViewById<View>(R.id.container_navigation).visibility)
        screen.overlay<JobCanceledFragment>()!!.requireView().findViewById<View>(R.id.button_resume).performClick()
        waitUntil { screen.overlay<JobCanceledFragment>() == null }
    }

    @Test
    fun updatedJobShowsItsDialog() {
        pickUpRide()

        // The ride's current task now drives to the drop-off that moves.
        screen.backend.updateActiveJobDropoff(51.5155, -0.0922, "1 Moorgate")

        waitUntil { screen.dialog("dialog-job-update")?.view != null }
        screen.dialog("dialog-job-update")!!.requireView().findViewById<View>(R.id.button).performClick()
        waitUntil { screen.dialog("dialog-job-update") == null }
    }

    // ---- Reached from the main screen: claim by QR, job progress, navigation ----

    @Test
    fun drawerClaimScanClaimsTheOrderAsTheActiveJob() {
        screen.open().goOnline()
        screen.tapDrawerEntry(R.string.main_nav_claim_delivery)
        // The scanner is built from the intent the drawer entry actually started, so it gets the
        // same extras.
        val scan = shadowOf(screen.activity).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(ScanBarcodeActivity::class.java, scan.intent).setup().get()
        // Hands the claim QR straight to the listener as a decoded result, with no camera.
        BarcodeResultListener(scanner).barcodeResult(BarcodeResult(Result(FleetBackend.CLAIM_QR, null, null, BarcodeFormat.QR_CODE), null))
        // Returns the scanner's result code and data to the main screen as if the scanner had
        // finished.
        shadowOf(screen.activity).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)

        screen.clickInDialog(DialogManager.DialogType.CLAIM_ORDER.name, R.id.button_positive)

        // The backend and the presenter must agree on which job is active.
        waitUntil { screen.backend.activeJobId != null && screen.activity.jobPresenter.getJob()?.id == screen.backend.activeJobId }
    }

    @Test
    fun jobHeaderOpensTheJobProgress() {
        screen.open()
        screen.acceptJob { it.queueJob() }

        waitUntil { screen.header<JobPointHeaderFragment>()?.view != null }
        screen.header<JobPointHeaderFragment>()!!.requireView().performClick()

        assertEquals(JobProgressDetailsActivity::class.java.name, shadowOf(screen.activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun navigateButtonOpensTheNavigationAppWithAWayBack() {
        screen.open()
        screen.acceptJob { it.queueJob() }
        // Registers a navigation app that resolves https view intents for its host, so the
        // navigate button has something to open.
        val waze = ComponentName("com.waze", "com.waze.NavigateActivity")
        shadowOf(screen.activity.packageManager).apply {
            addActivityIfNotPresent(waze)
            addIntentFilterForActivity(waze, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https"); addDataAuthority("www.waze.com", null) })
        }
        // The overlay permission must be granted for the way-back overlay service to be started.
        ShadowSettings.setCanDrawOverlays(true)

        screen.activity.findViewById<View>(R.id.fab_map_navigate).performClick()

        assertEquals("com.waze", shadowOf(screen.activity).nextStartedActivity.`package`)
        // Takes the last started service, since other services may have started earlier.
        val overlay = generateSequence { shadowOf(screen.activity.application).nextStartedService }.last()
        assertEquals(MapOverlayService::class.java.name, overlay.component!!.className)
        // Resolving the intent proves the overlay service is declared in the manifest.
        assertNotNull(screen.activity.packageManager.resolveService(overlay, 0))
        val requested = screen.activity.packageManager.getPackageInfo(screen.activity.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        assertTrue(requested!!.contains(Manifest.permission.SYSTEM_ALERT_WINDOW))
    }
}
