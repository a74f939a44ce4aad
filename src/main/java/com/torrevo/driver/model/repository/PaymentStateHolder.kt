/*
 * Holds the payment mode, manual amount, ride amount and currency for the current job and builds
 * Payment values from them. Ride values arrive from the ride cost subject, and the mode and amount
 * come from setPaymentMode. The JobModel and JobTask extensions read this state, plus stored
 * delivery states, to compute amounts, payments and credit descriptions.
 */
package com.torrevo.driver.model.repository

import android.annotation.SuppressLint
import app.util.toMainThread
import com.torrevo.driver.model.Action
import com.torrevo.driver.model.DeliveryState
import com.torrevo.driver.model.JobTask
import com.torrevo.driver.model.JobType
import com.torrevo.driver.model.Payment
import com.torrevo.driver.model.Payment.Type.DEBIT
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.repository.PaymentStateHolder.PaymentMode.*
import com.torrevo.driver.model.repository.job.JobModel

@Suppress("RedundantVisibilityModifier")
class PaymentStateHolder @SuppressLint("CheckResult") constructor(
  private val deliveryRepository: DeliveryStateStore,
  rideCostModel: RideCostRepository,
  private val logger: DriverLogger
) {
  enum class PaymentMode {
    FULL_AMOUNT_TO_PAY,
    DIFFERENT_AMOUNT_TO_PAY,
    REFUSED_TO_PAY
  }

  private var payType = PaymentMode.FULL_AMOUNT_TO_PAY
  private var manualAmount = 0.0
  private var rideAmount = 0.0
  private var currency = ""

  /**
   * A null amount or currency in an emission keeps the previous value.
   */
  init {
    rideCostModel.rideCostSubject.toMainThread().subscribe{ rideCost ->
      rideCost.amount?.let { rideAmount = it }
      rideCost.currencyCode?.let { currency = it }
    }
  }

  /**
   * Manual modes return manualAmount, and a full-amount cash ride returns rideAmount. Otherwise
   * delivery payments are summed with null as zero: for example 12.5, null and 7.5 give 20.0.
   */
  private fun JobModel.calculateAmount() =
    when {
      listOf(DIFFERENT_AMOUNT_TO_PAY, REFUSED_TO_PAY).contains(payType) -> manualAmount
      payType == FULL_AMOUNT_TO_PAY && JobType.RIDE == job?.jobType && requirePayment.method.isCashPaymentMethod -> rideAmount
      else -> requireDeliveries.fold(0.0) { acc, delivery ->
        acc + (delivery.payment?.amount ?: 0.0)
      }
    }

  /**
   * Copies the required payment with the computed amount, taking the currency from the ride cost
   * only for rides.
   */
  fun JobModel.payment() = requirePayment.withAmount(calculateAmount(), JobType.RIDE == job?.jobType)

  /**
   * Returns null and logs when there is no current task. For rides it uses the ride cost amount
   * and currency, defaulting the method to CASH.
   */
  fun JobModel.calculatePayment(paymentType: Payment.Type): Payment? {
    return when {
      currentTask == null -> {
        logger.logError("Cannot calculate payment for null task")
        return null
      }
      JobType.RIDE == job?.jobType -> currentTask?.requirePayment.let {
        Payment(it?.method ?: Payment.Method.CASH, it?.cashOffSystem ?: false, paymentType, currency, rideAmount, it?.posReference, it?.skipPosCheck ?: false)
      }
      else -> currentTask?.calculateTaskPayment(paymentType)
    }
  }

  fun isCashPayment(task: JobTask) = task.requirePayment.method.isCashPaymentMethod

  /**
   * manualAmount only affects results in the DIFFERENT_AMOUNT_TO_PAY and REFUSED_TO_PAY modes.
   */
  fun setPaymentMode(payType: PaymentMode, manualAmount: Double) {
    this@PaymentStateHolder.payType = payType
    this@PaymentStateHolder.manualAmount = manualAmount
  }

  /**
   * The ride values refill only when the ride cost subject emits again.
   */
  fun reset() {
    payType = FULL_AMOUNT_TO_PAY
    manualAmount = 0.0
    rideAmount = 0.0
    currency = ""
  }

  /**
   * Only CREDIT tasks get a description; a full payment computing to 0.0 reads as settled.
   */
  fun JobModel.getDescription() = currentTask?.let {
    when (it.action) {
      Action.CREDIT -> when (payType) {
        FULL_AMOUNT_TO_PAY -> if (calculateAmount() == 0.0) "Payment was settled" else "Paid as demanded"
        DIFFERENT_AMOUNT_TO_PAY -> "Paid different amount"
        REFUSED_TO_PAY -> "Customer cannot pay"
      }
      else -> null
    }
  }

  /**
   * DEBIT sums over deliveries stored as COLLECTED, and every other type over DELIVERED, always
   * with the CASH method.
   */
  private fun JobTask.calculateTaskPayment(type: Payment.Type): Payment {
    val deliveryState = when(type) {
      DEBIT -> DeliveryState.COLLECTED
      else -> DeliveryState.DELIVERED
    }
    return DeliveryPaymentAggregator().sumPayments(this, Payment.Method.CASH, type, deliveryRepository.getDeliveryIDs(deliveryState))
  }

  /**
   * Keeps every field but the amount and possibly the currency.
   */
  private fun Payment.withAmount(amount: Double, isRide: Boolean) = Payment(
    this.method,
    this.cashOffSystem,
    this.type,
    when (isRide) {
      true -> this@PaymentStateHolder.currency
      false -> this.currency
    },
    amount,
    this.posReference,
    this.skipPosCheck
  )
}
