package com.torrevo.driver.view.main.signature

import com.torrevo.driver.view.widget.dialog.DialogListener
import com.torrevo.driver.view.widget.dialog.FullScreenDialogFragment

/**
 * Turns a closed refusal dialog into a refusal sent to the view model.
 */
class SignatureRefusalListener(private val fragment: SignatureFragment) : DialogListener {
    override fun onNegativeClicked(dialog: FullScreenDialogFragment) {
        // Reported by the negative button: the dialog is closed and no refusal is sent.
        dialog.dismiss()
    }

    override fun onPositiveClicked(dialog: FullScreenDialogFragment) {
        // Reported by the positive button, which an option picked enables; uses that option.
        val reason = SignatureFragment.reasonForCode(fragment.refusalReasonCode)

        if (fragment.signatureId == null) throw IllegalStateException("Signature id cannot be null")
        if (reason == null) throw IllegalStateException("Refusal reason cannot be null")
        fragment.signatureViewModel.refuseSignature(fragment.readRecipientName(), reason)
    }
}
