package com.torrevo.driver.view.main.cashpayment

// Accepts a positive amount that does not exceed the dialog setup's limit.
class AmountValidator(private val dialogSetup: CashAmountDialogSetup) : (CharSequence?) -> Boolean {

    override fun invoke(input: CharSequence?): Boolean {
        input?.toString()?.toDoubleOrNull()?.let {
            // Zero, negative and non-numeric input are rejected; an amount equal to amountLimit
            // passes.
            return it > 0 && it <= dialogSetup.amountLimit
        }
        return false
    }

}
