/*
 * Records and queries payment for the current job by combining PaymentStateHolder with JobModel.
 * The with(paymentModel) blocks put the state holder in scope for the payment calls made on
 * jobModel. Currency symbols come from CurrencyFormatters by currency code.
 */
package com.torrevo.driver.viewmodel

import androidx.lifecycle.ViewModel
import com.torrevo.driver.model.JobType
import com.torrevo.driver.model.Payment
import com.torrevo.driver.model.repository.CurrencyFormatters
import com.torrevo.driver.model.repository.PaymentStateHolder
import com.torrevo.driver.model.repository.job.JobModel

class PaymentViewModel(
    private val paymentModel: PaymentStateHolder,
    private val jobModel: JobModel,
    private val preferencesRepository: CurrencyFormatters
) : ViewModel() {
    fun recordPayment(payType: PaymentStateHolder.PaymentMode, paymentAmount: Double) {
        paymentModel.setPaymentMode(payType, paymentAmount)
    }

    fun isCashOffSystem() = jobModel.isCashOffSystem

    /**
     * True for any job that is not a ride, including when there is no job, since null differs from
     * RIDE; a ride counts only when its amount is non-zero, so a ride at 0.0 gives false.
     */
    fun hasPendingPayment() = jobModel.job?.jobType != JobType.RIDE
            || getJobAmount() != 0.0

    private fun getJobAmount() = with(paymentModel) { jobModel.payment() }.amount

    fun formatCurrency(currencyCode: String): String {
        return preferencesRepository.getCurrencySymbol(currencyCode)
    }

    /**
     * Null once the job has no current task (a late job update may still ask).
     */
    fun getPayment(paymentType: Payment.Type): Payment? {
        return with(paymentModel) { jobModel.calculatePayment(paymentType) }
    }

}
