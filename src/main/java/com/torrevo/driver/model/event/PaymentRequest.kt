/*
 * Shapes a Payment into the request body that Gson serializes, each field written under the key
 * named in its @SerializedName annotation.
 */
package com.torrevo.driver.model.event

import com.torrevo.driver.model.Payment
import com.torrevo.driver.model.internal.api.response.ApiMoney
import com.google.gson.annotations.SerializedName

internal class PaymentRequest constructor(method: String?, cashOffSystem: Boolean?, total: ApiMoney) {

    @SerializedName("method")
    private val method: String? = method

    @SerializedName("cashOffSystem")
    private val cashOffSystem: Boolean? = cashOffSystem

    @SerializedName("total")
    private val total: ApiMoney = total

    companion object Factory {
        /**
         * Copies the method's value and the cash-off-system flag, and pairs the currency with the
         * amount in one ApiMoney.
         */
        fun fromPayment(payment: Payment): PaymentRequest {
            return PaymentRequest(payment.method.value, payment.cashOffSystem, ApiMoney(payment.currency, payment.amount))
        }
    }

}
