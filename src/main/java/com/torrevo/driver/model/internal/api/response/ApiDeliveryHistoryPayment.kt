/*
 * Converts a payment record between JSON and the domain type, carrying the method as its string
 * value and the POS reference unchanged.
 */
package com.torrevo.driver.model.internal.api.response

import com.torrevo.driver.model.DeliveryHistoryPayment
import com.torrevo.driver.model.Payment
import com.google.gson.annotations.SerializedName

class ApiDeliveryHistoryPayment(
    @SerializedName("method")
    val method: String? = null,
    @SerializedName("posReference")
    val posReference: String? = null
) {
    constructor(payment: DeliveryHistoryPayment)
            : this(payment.method.value, payment.posReference)

    /**
     * The raw method string goes to Payment.Method.from as read.
     */
    fun toDeliveryHistoryPayment(): DeliveryHistoryPayment =
        DeliveryHistoryPayment(Payment.Method.from(method), posReference)
}
