/*
 * Runs when a refusal radio option is chosen: stores its index in the fragment's
 * refusalReasonCode, later mapped by reasonForCode, and enables the dialog's positive button.
 */
package com.torrevo.driver.view.main.signature

import com.torrevo.driver.view.widget.RadioButtonGroup
import com.torrevo.driver.view.widget.dialog.AlertDialogFragment

class RefusalOptionListener(private val fragment: SignatureFragment, private val dialog: AlertDialogFragment) : RadioButtonGroup.OnItemSelectedListener {
    override fun onItemSelected(index: Int) {
        fragment.refusalReasonCode = index
        dialog.buttonPositive.isEnabled = true
    }
}
