package com.torrevo.driver.model.repository

import com.torrevo.driver.model.Action
import com.torrevo.driver.model.Delivery
import com.torrevo.driver.model.JobTask
import com.torrevo.driver.model.Metadata
import com.torrevo.driver.model.Payment
import org.junit.Assert.assertEquals
import org.junit.Test

class PaymentCalculationTest {

    private fun payment(method: Payment.Method, amount: Double) =
        Payment(method, false, Payment.Type.DEBIT, "GBP", amount, null, false)

    @Test
    fun debitSumsTheCashOfTheCollectedDeliveriesOnly() {
        val task = JobTask("t1", Action.DEBIT, Metadata("p1", listOf(
            Delivery("d1", "R1", payment(Payment.Method.CASH, 12.5), null, null),
            Delivery("d2", "R2", payment(Payment.Method.CASH, 7.5), null, null),
            Delivery("d3", "R3", payment(Payment.Method.CARD, 4.0), null, null),
            Delivery("d4", "R4", null, null, null))))

        // Only d1 counts: d2 is cash but not collected, d3 is card, and d4 has no payment. That
        // gives 12.5.
        val total = DeliveryPaymentAggregator().sumPayments(task, Payment.Method.CASH, Payment.Type.DEBIT, setOf("d1", "d3", "d4"))

        assertEquals(12.5, total.amount, 0.0)
        assertEquals(Payment.Method.CASH, total.method)
        // Method and currency come from the deliveries that are summed.
        assertEquals("GBP", total.currency)
    }
}
