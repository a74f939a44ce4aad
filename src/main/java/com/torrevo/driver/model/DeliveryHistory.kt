/*
 * Describes one past delivery in history, with its fleet, reference, payment, creation date, both
 * addresses, optional quote and type.
 */
package com.torrevo.driver.model

import java.util.Date

class DeliveryHistory(
    val id: String,
    val fleet: Fleet?,
    val ref: String,
    val payment: DeliveryHistoryPayment,
    val createdAt: Date,
    val senderAddress: DeliveryHistoryAddress,
    val recipientAddress: DeliveryHistoryAddress,
    val quote: Quote?,
    val deliveryType: DeliveryHistoryType?,
    val showSpotRentalAgreementLink: Boolean = false
)
