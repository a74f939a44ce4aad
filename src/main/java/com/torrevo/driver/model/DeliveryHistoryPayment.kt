/*
 * Payment method of a past delivery plus its optional posReference.
 */
package com.torrevo.driver.model

class DeliveryHistoryPayment(
    val method: Payment.Method,
    val posReference: String?
)
