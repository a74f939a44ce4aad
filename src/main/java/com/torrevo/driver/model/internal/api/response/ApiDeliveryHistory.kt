/*
 * Converts a past delivery both ways between the domain DeliveryHistory and its JSON form. The
 * secondary constructor wraps each nested model in its Api counterpart, and toDelivery unwraps
 * them while checking the fields the domain type needs. Most properties are nullable so Gson can
 * fill a partial response, and missing required values are caught when converting rather than when
 * parsing.
 */
package com.torrevo.driver.model.internal.api.response

import com.torrevo.driver.model.DeliveryHistory
import com.torrevo.driver.model.DeliveryHistoryAddress
import com.torrevo.driver.model.DeliveryHistoryPayment
import com.torrevo.driver.model.DeliveryHistoryType
import com.torrevo.driver.model.Fleet
import com.torrevo.driver.model.Quote
import com.google.gson.annotations.SerializedName
import java.util.Date

class ApiDeliveryHistory(
    @SerializedName("id") val id: String,
    @SerializedName("fleet") val fleet: ApiFleet? = null,
    @SerializedName("ref") val ref: String? = null,
    @SerializedName("payment") val payment: ApiDeliveryHistoryPayment? = null,
    @SerializedName("createdAt") val createdAt: Date? = null,
    @SerializedName("sender") val senderAddress: ApiDeliveryHistoryAddress? = null,
    @SerializedName("recipient") val recipientAddress: ApiDeliveryHistoryAddress? = null,
    @SerializedName("quote") val quote: ApiQuote? = null,
    @SerializedName("type") val type: String?,
    @SerializedName("showSpotRentalAgreementLink") val showSpotRentalAgreementLink: Boolean?
) {
    /**
     * Payment and both addresses are wrapped without a null check, while fleet and quote are
     * wrapped only when present.
     */
    constructor(delivery: DeliveryHistory) : this(
        id = delivery.id,
        fleet = delivery.fleet?.let { ApiFleet(it) },
        ref = delivery.ref,
        payment = delivery.payment.let { ApiDeliveryHistoryPayment(it) },
        createdAt = delivery.createdAt,
        senderAddress = delivery.senderAddress.let { ApiDeliveryHistoryAddress(it) },
        recipientAddress = delivery.recipientAddress.let { ApiDeliveryHistoryAddress(it) },
        quote = delivery.quote?.let { ApiQuote(it) },
        type = delivery.deliveryType?.type,
        showSpotRentalAgreementLink = delivery.showSpotRentalAgreementLink
    )

    fun toDelivery(): DeliveryHistory {
        // A missing ref, payment, createdAt, sender or recipient throws IllegalArgumentException,
        // so one partial record fails the whole conversion. Fleet and quote may stay null, the raw
        // type string goes to DeliveryHistoryType.from, and a missing showSpotRentalAgreementLink
        // defaults to false.
        return DeliveryHistory(
            id = id,
            fleet = fleet?.toFleet(),
            ref = ref ?: throw IllegalArgumentException("Delivery ref cannot be null"),
            payment = payment?.toDeliveryHistoryPayment() ?: throw IllegalArgumentException("Delivery payment cannot be null"),
            createdAt = createdAt ?: throw IllegalArgumentException("Delivery createdAt cannot be null"),
            senderAddress = senderAddress?.toDeliveryHistoryAddress() ?: throw IllegalArgumentException("Delivery sender address cannot be null"),
            recipientAddress = recipientAddress?.toDeliveryHistoryAddress() ?: throw IllegalArgumentException("Delivery recipientAddress address cannot be null"),
            quote = quote?.toQuote(),
            deliveryType = DeliveryHistoryType.from(type),
            showSpotRentalAgreementLink = showSpotRentalAgreementLink ?: false
        )
    }
}
