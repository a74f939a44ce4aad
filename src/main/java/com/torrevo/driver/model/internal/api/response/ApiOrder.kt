package com.torrevo.driver.model.internal.api.response

import com.google.gson.annotations.SerializedName

/**
 * Reads the JSON key deliveryId into the orderId property.
 */
class ApiOrder(
    @SerializedName("deliveryId")
    val orderId: String?,
)
