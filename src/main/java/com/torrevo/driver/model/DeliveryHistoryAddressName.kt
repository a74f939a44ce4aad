/*
 * Holds the display name of an address in delivery history.
 */
package com.torrevo.driver.model

class DeliveryHistoryAddressName(
    val name: String
)
