package com.torrevo.driver.view.barcode

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.torrevo.driver.R
import com.torrevo.driver.view.DriverSession
import com.torrevo.driver.view.ScreenTestApp
import com.torrevo.driver.view.ScreenTestApp.Companion.waitUntil
import fleetbackend.FleetBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class ScanBarcodeActivityTest {

    /**
     * The refs are copied into an ArrayList, the type createIntent takes, and the screen is set up
     * from that intent.
     */
    private fun open(mode: BarcodeScanMode, refs: List<String> = emptyList()): ScanBarcodeActivity {
        val intent = ScanBarcodeActivity.createIntent(RuntimeEnvironment.getApplication(), ArrayList(refs), mode)
        return Robolectric.buildActivity(ScanBarcodeActivity::class.java, intent).setup().get()
    }

    /** The camera gives no frames here, so the result comes as zxing hands it over. */
    private fun ScanBarcodeActivity.scan(text: String) =
        BarcodeResultListener(this).barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))

    private val ScanBarcodeActivity.label: TextView get() = findViewById(R.id.error_label)

    /**
     * This is null while the label is hidden, so text left on a hidden label never counts as a
     * shown message.
     */
    private fun ScanBarcodeActivity.shownMessage(): String? =
        label.takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    @Test
    fun collectTaskScanReturnsTheMatchingDeliveryAndRefusesAnotherCode() {
        val service = DriverSession.onJob { it.queueJob() }
        // These are the references of the job's first collect task. In CLAIM_DELIVERY_IN_JOB mode
        // only these codes are accepted.
        val refs = service.jobPresenter.getJob()!!.tasks.first { it.isCollectTask() }.requireDeliveries.map { it.ref }

        // A refused code shows the wrong-delivery error and keeps the screen open. The matching
        // code, scanned on a fresh screen, finishes it with RESULT_OK and that code in the result.
        val wrong = open(BarcodeScanMode.CLAIM_DELIVERY_IN_JOB, refs)
        wrong.scan("NOT-IN-THIS-JOB")
        waitUntil { wrong.shownMessage() != null }
        assertEquals(wrong.getString(R.string.barcode_wrong_delivery_error), wrong.shownMessage())
        assertFalse(wrong.isFinishing)

        val right = open(BarcodeScanMode.CLAIM_DELIVERY_IN_JOB, refs)
        right.scan(refs[0])
        waitUntil { right.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(right).resultCode)
        assertEquals(refs[0], ScanBarcodeActivity.getBarcode(shadowOf(right).resultIntent))
    }

    @Test
    fun claimScanHandsTheQrOnToTheClaim() {
        val activity = open(BarcodeScanMode.CLAIM_DELIVERY)
        // Nothing is waited for here, so in this mode the result is already set when the scan call
        // returns.
        activity.scan(FleetBackend.CLAIM_QR)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(FleetBackend.CLAIM_QR, ScanBarcodeActivity.getBarcode(shadowOf(activity).resultIntent))
    }

    @Test
    fun shuttleCodeIsCheckedValidAndInvalid() {
        // The shuttle check needs the driver online before the screen opens.
        DriverSession.online()
        val activity = open(BarcodeScanMode.SHUTTLE_MODE)

        activity.scan(FleetBackend.SHUTTLE_CODE)
        waitUntil { activity.shownMessage() != null }
        assertEquals(activity.getString(R.string.shuttle_checker_code_valid), activity.shownMessage())

        // The screen stays open after a valid code and takes a second scan. The label then
        // switches to the invalid message.
        activity.scan("NOT-A-SHUTTLE")
        waitUntil { activity.shownMessage() == activity.getString(R.string.shuttle_checker_code_invalid) }
    }
}
