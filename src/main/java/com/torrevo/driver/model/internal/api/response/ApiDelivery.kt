/*
 * Converts a delivery both ways between the domain Delivery and its JSON form. The sender and
 * recipient appear only as wrappers around address ids, and the job type travels as its type
 * string.
 */
package com.torrevo.driver.model.internal.api.response

import com.torrevo.driver.model.Delivery
import com.torrevo.driver.model.JobType
import com.google.gson.annotations.SerializedName

internal class ApiDelivery(
    @SerializedName("id") val id: String?,
    @SerializedName("ref") val ref: String?,
    @SerializedName("payment") val payment: ApiPayment?,
    @SerializedName("sender") val senderAddress: ApiDeliverySenderRecipient?,
    @SerializedName("recipient") val recipientAddress: ApiDeliverySenderRecipient?,
    @SerializedName("type") val type: String? = null
) {
    /**
     * Payment and both address wrappers are created only when present, otherwise they are left
     * null.
     */
    constructor(delivery: Delivery) : this(
        id = delivery.id,
        ref = delivery.ref,
        payment = delivery.payment?.let { ApiPayment(it) },
        senderAddress = delivery.senderAddressId?.let { ApiDeliverySenderRecipient(it) },
        recipientAddress = delivery.recipientAddressId?.let { ApiDeliverySenderRecipient(it) },
        type = delivery.jobType?.type
    )

    fun toDelivery(): Delivery {
        // A missing id or ref makes error() throw IllegalStateException, while payment and both
        // address ids may be absent.
        return Delivery(
            id = id ?: error("Delivery id cannot be null"),
            ref = ref ?: error("Delivery ref cannot be null"),
            payment = payment?.toPayment(),
            senderAddressId = senderAddress?.addressId,
            recipientAddressId = recipientAddress?.addressId,
            jobType = JobType.from(type)
        )
    }
}
