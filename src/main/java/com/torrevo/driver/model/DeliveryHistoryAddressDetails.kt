/*
 * Wraps the list of address fields shown for a history address.
 */
package com.torrevo.driver.model

class DeliveryHistoryAddressDetails(
    val addressFields: List<AddressField>
)
