/*
 * Converts payments between the API shape and the domain Payment. On the wire, currency and amount
 * sit together in a nested ApiMoney, while Payment holds them as separate fields. Method and type
 * travel as strings and are turned back into domain values through their from functions.
 */
package com.torrevo.driver.model.internal.api.response

import com.torrevo.driver.model.Payment
import com.google.gson.annotations.SerializedName

internal class ApiPayment(
    @SerializedName("method")
    val method: String? = null,
    @SerializedName("cashOffSystem")
    val cashOffSystem: Boolean = false,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("value")
    val value: ApiMoney? = null,
    @SerializedName("posReference")
    val posReference: String? = null,
    @SerializedName("skipPosCheck")
    val skipPosCheck: Boolean = false
) {

    /**
     * Wraps the Payment's currency and amount in a new ApiMoney and writes the method and type as
     * their string values.
     */
    internal constructor(payment: Payment) : this(
        method = payment.method.value,
        cashOffSystem = payment.cashOffSystem,
        type = payment.type.type,
        value = ApiMoney(payment.currency, payment.amount),
        posReference = payment.posReference,
        skipPosCheck = payment.skipPosCheck
    )

    /**
     * With no value object, currency becomes null and amount becomes 0.0, so a missing amount
     * cannot be told apart from a zero payment.
     */
    fun toPayment(): Payment = Payment(
        method = Payment.Method.from(method),
        cashOffSystem = cashOffSystem,
        type = Payment.Type.from(type),
        currency = value?.currencyCode,
        amount = value?.value ?: 0.0,
        posReference = posReference,
        skipPosCheck = skipPosCheck
    )
}
