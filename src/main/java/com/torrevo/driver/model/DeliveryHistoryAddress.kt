/*
 * Pairs an address's display name with optional detail fields for history.
 */
package com.torrevo.driver.model

class DeliveryHistoryAddress(
    val addressName: DeliveryHistoryAddressName,
    val addressDetails: DeliveryHistoryAddressDetails?
)
