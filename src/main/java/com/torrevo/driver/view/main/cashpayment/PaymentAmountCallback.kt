/*
 * Records the chosen payment mode and amount through the fragment's view model, then advances the
 * job's task, in that order.
 */
package com.torrevo.driver.view.main.cashpayment

import com.torrevo.driver.model.repository.PaymentStateHolder

class PaymentAmountCallback(
    private val fragment: ActionCashFragment,
) : (PaymentStateHolder.PaymentMode, Double) -> Unit {

    override fun invoke(payType: PaymentStateHolder.PaymentMode, amount: Double) {
        fragment.paymentViewModel.recordPayment(payType, amount)
        fragment.jobPresenter.advanceTask()
    }
}
