package com.torrevo.driver.view.barcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds
import com.torrevo.driver.base.BaseActivity
import com.torrevo.driver.events.logging.LogMessageUseCase
import com.torrevo.driver.model.logging.VisibilityMessages
import com.torrevo.driver.viewmodel.FlashlightViewModel
import com.torrevo.driver.viewmodel.OrderClaimViewModel

/**
 * Camera scanner. In a collect or deliver task it checks the scanned code against the job's
 * deliveries and returns it; to claim a delivery or a ride it returns the scanned code at once; in
 * shuttle mode it checks the code and stays open for the next one. Outside a task the code may be
 * typed instead (ClaimOrderActivity).
 */
class ScanBarcodeActivity : BaseActivity() {

    companion object {
        /**
         * Keys of the extras this screen reads and returns.
         */
        private const val EXTRA_REFERENCES = "references"
        private const val EXTRA_MODE = "scan-mode"
        private const val EXTRA_BARCODE = "barcode"
        /**
         * The success message hides after 3000 ms, i.e. 3 seconds.
         */
        private const val MESSAGE_HIDE_DELAY_MILLIS = 3000L

        /**
         * refs may be null, which leaves jobReferences null.
         */
        fun createIntent(context: Context, refs: ArrayList<String>?, mode: BarcodeScanMode): Intent =
            Intent(context, ScanBarcodeActivity::class.java)
                .putStringArrayListExtra(EXTRA_REFERENCES, refs)
                .putExtra(EXTRA_MODE, mode.name)

        /**
         * The code a finished scan returned, as set by next().
         */
        fun getBarcode(data: Intent): String = data.getStringExtra(EXTRA_BARCODE) ?: ""
    }

    /**
     * Writes scan events to the app log.
     */
    inner class AnalyticsLogger {
        fun log(message: String) = logPresenter.logMessage(message)
    }

    lateinit var logPresenter: LogMessageUseCase
    lateinit var claimViewModel: OrderClaimViewModel
    lateinit var mode: BarcodeScanMode
    val analyticsLogger = AnalyticsLogger()

    /**
     * The references of the job's deliveries a scan must match (collect or deliver task only).
     */
    var jobReferences: List<String>? = null
    var mReference: String = ""

    private lateinit var barcodeView: ScanBarcodeView
    /**
     * Kept as one instance so every decodeSingle call rearms the same listener.
     */
    private val barcodeListener = BarcodeResultListener(this)
    /**
     * Kept in a field so removeCallbacks can find the same Runnable that postDelayed queued.
     */
    private val hideErrorLabel = Runnable(HideErrorLabelAction(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_barcode)
        DriverApplication.appComponent.inject(this)

        // Throws when the extra is missing, so this screen must be started through createIntent.
        mode = BarcodeScanMode.valueOf(intent.getStringExtra(EXTRA_MODE)!!)
        jobReferences = intent.getStringArrayListExtra(EXTRA_REFERENCES)
        claimViewModel = ViewModelProvider(this, viewModelFactory).get(OrderClaimViewModel::class.java)
        // Claim results and shuttle checks go to different observers, as only a claim closes the
        // screen.
        claimViewModel.qrClaimResult.observe(this, ScanResultObserver(this))
        claimViewModel.pairClaimResult.observe(this, ShuttleCodeObserver(this))

        findViewById<Button>(R.id.button_close).setOnClickListener(FinishClickListener(this))
        // Outside a job's task the driver may type the code instead of scanning it.
        if (mode != BarcodeScanMode.CLAIM_DELIVERY_IN_JOB) {
            findViewById<Button>(R.id.button_type_code).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    // The scanner finishes, so going back from the typed-code screen skips it.
                    startActivity(ClaimOrderActivity.createIntent(this@ScanBarcodeActivity, mode))
                    finish()
                }
            }
        }
        barcodeView = findViewById(R.id.barcode_view)
        // The torch follows the flashlight setting stored in FlashlightViewModel.
        barcodeView.setTorch(ViewModelProvider(this, viewModelFactory).get(FlashlightViewModel::class.java).isFlashlightActive())
        // Decoding is armed for one code; showErrorMessage arms it again after each message.
        barcodeView.decodeSingle(barcodeListener)
    }

    override fun onResume() {
        super.onResume()
        // The camera runs only while the screen is resumed; onPause stops it.
        barcodeView.resume()
        logPresenter.logMessage(VisibilityMessages.describeDisplayed("ScanBarcodeActivity"))
    }

    override fun onPause() {
        barcodeView.pause()
        logPresenter.logMessage(VisibilityMessages.describeHidden("ScanBarcodeActivity"))
        super.onPause()
    }

    /**
     * Returns the scanned reference to the caller and closes the scanner.
     */
    fun next() {
        // mReference is the scanned code the caller reads back through getBarcode.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_BARCODE, mReference))
        finish()
    }

    /**
     * Shows the message on the error label and scans again; with hideErrorAfterSuccess the label
     * hides itself after a few seconds.
     */
    fun showErrorMessage(@StringRes messageRes: Int, hideErrorAfterSuccess: Boolean = false) {
        val label = findViewById<TextView>(ViewIds.error_label)
        // Drops a pending hide, so an earlier delayed hide cannot clear this new message early.
        label.removeCallbacks(hideErrorLabel)
        label.setText(messageRes)
        label.visibility = View.VISIBLE
        if (hideErrorAfterSuccess) {
            label.postDelayed(hideErrorLabel, MESSAGE_HIDE_DELAY_MILLIS)
        }
        // Scanning restarts right away, so the next code can be read while the message shows.
        barcodeView.decodeSingle(barcodeListener)
    }
}
