package com.torrevo.driver.view.barcode

import android.view.View
import android.widget.TextView
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds
import com.torrevo.driver.util.locationErrorMessage
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

/**
 * Listens for things we scan.
 */
class BarcodeResultListener internal constructor(private val activity: ScanBarcodeActivity) : BarcodeCallback {
    override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}

    /**
     * We scanned a barcode! Claim the job associated with the barcode.
     * @param result scan result
     */
    override fun barcodeResult(result: BarcodeResult) {
        // Any error left from an earlier scan is cleared before the new result is handled.
        activity.findViewById<TextView>(ViewIds.error_label).visibility = View.GONE

        // The reference is stored before the empty check, so an empty scan still overwrites the
        // previous reference.
        activity.mReference = result.text
        // We don't accept empty barcodes
        if (activity.mReference.isEmpty()) {
            return
        }

        // With no current job this branch does nothing, and the scan is silently ignored.
        if (activity.mode == BarcodeScanMode.CLAIM_DELIVERY_IN_JOB) {
            activity.jobReferences?.apply {
                activity.claimViewModel.claimOrderByQr(activity.mReference, this)
            }
        } else if (listOf(BarcodeScanMode.CLAIM_DELIVERY, BarcodeScanMode.CLAIM_RIDE).contains(activity.mode)) {
            // Claim-delivery and claim-ride modes only pass the reference on to the next step.
            activity.next()
        } else if (activity.mode == BarcodeScanMode.SHUTTLE_MODE &&
                !activity.claimViewModel.claimWithLocationPair(
                        qrData = activity.mReference)) {
            // The error shows only when claimWithLocationPair returns false; a true result is handled by
            // ShuttleCodeObserver.
            activity.showErrorMessage(R.string.shuttle_checker_code_invalid)
            activity.analyticsLogger.log(activity.locationErrorMessage)
        }
    }
}
