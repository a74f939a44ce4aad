package com.torrevo.driver.view.barcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.data.resource.Resource
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds
import com.torrevo.driver.base.BaseActivity
import com.torrevo.driver.viewmodel.OrderClaimViewModel

/**
 * The driver types an order's code to claim it, or in shuttle mode a shuttle code to check it.
 * A claimed order closes the screen; errors show under the field.
 */
class ClaimOrderActivity : BaseActivity(), TextWatcher {

    companion object {
        /**
         * The extra carries the enum constant's name, so onCreate can turn it back with valueOf.
         */
        private const val EXTRA_MODE = "scan-mode"

        fun createIntent(context: Context, mode: BarcodeScanMode): Intent =
            Intent(context, ClaimOrderActivity::class.java).putExtra(EXTRA_MODE, mode.name)
    }

    lateinit var claimViewModel: OrderClaimViewModel
    lateinit var mode: BarcodeScanMode
    var mReference: String = ""

    /**
     * True while a claim or check is on its way; the confirm button stays disabled until it ends.
     */
    var mRunning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_claim_order)
        DriverApplication.appComponent.inject(this)

        // Throws when the extra is missing, so this screen must be started through createIntent.
        mode = BarcodeScanMode.valueOf(intent.getStringExtra(EXTRA_MODE)!!)
        setupToolbar(if (mode == BarcodeScanMode.SHUTTLE_MODE) R.string.main_nav_shuttle_checker else R.string.claim_order_title, true)

        claimViewModel = ViewModelProvider(this, viewModelFactory).get(OrderClaimViewModel::class.java)
        // A code claim and a shuttle check both end in onClaimResult, which resets the same
        // progress and button.
        claimViewModel.codeClaimResult.observe(this) { onClaimResult(it) }
        claimViewModel.pairClaimResult.observe(this) { onClaimResult(it) }

        findViewById<EditText>(ViewIds.edit_text_input).addTextChangedListener(this)
        findViewById<Button>(ViewIds.button_confirm).apply {
            // Disabled until afterTextChanged sees a non-blank reference.
            isEnabled = false
            setOnClickListener(ConfirmClaimListener(this@ClaimOrderActivity))
        }
        val content = findViewById<View>(android.R.id.content)
        content.viewTreeObserver.addOnGlobalLayoutListener(ContentLayoutListener(this, content))
    }

    override fun afterTextChanged(s: Editable?) {
        // Trimmed, so input of only spaces leaves the button disabled; "  AB12 " becomes "AB12".
        mReference = s.toString().trim()
        findViewById<Button>(ViewIds.button_confirm).isEnabled = !mRunning && mReference.isNotEmpty()
        // Any edit hides the previous result, which would no longer match the text.
        findViewById<TextView>(R.id.error_label).visibility = View.GONE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * A claimed order ends the screen; a checked shuttle code and any error are shown and the
     * driver may try again.
     */
    private fun onClaimResult(resource: Resource<*>) {
        // Cleared first, so the button below can enable again for the next try.
        mRunning = false
        findViewById<ProgressBar>(ViewIds.progress_bar).visibility = View.GONE
        // Re-enabled only if the field still holds text.
        findViewById<Button>(ViewIds.button_confirm).isEnabled = mReference.isNotEmpty()
        val label = findViewById<TextView>(R.id.error_label)
        if (resource.hasError()) {
            // The server's message wins; the mode-specific string is used only when the error has
            // none.
            label.text = resource.requireError.message
                ?: getString(if (mode == BarcodeScanMode.SHUTTLE_MODE) R.string.shuttle_checker_code_invalid else R.string.main_toast_claim_delivery_error)
            label.visibility = View.VISIBLE
        } else if (mode == BarcodeScanMode.SHUTTLE_MODE) {
            label.setText(R.string.shuttle_checker_code_valid)
            label.visibility = View.VISIBLE
        } else {
            // RESULT_OK tells the caller an order was claimed.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
