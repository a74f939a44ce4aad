/*
 * Maps a delivery history address between its JSON form and the domain DeliveryHistoryAddress,
 * passing the name and details parts to their own wrapper classes in both directions.
 */
package com.torrevo.driver.model.internal.api.response

import com.torrevo.driver.model.DeliveryHistoryAddress
import com.torrevo.driver.model.DeliveryHistoryAddressDetails
import com.torrevo.driver.model.DeliveryHistoryAddressName
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "id" holds the name object and "addressId" holds the details object.
 */
class ApiDeliveryHistoryAddress(
    @SerializedName("id")
    val apiAddressName: ApiDeliveryHistoryAddressName? = null,
    @SerializedName("addressId")
    val apiAddressDetails: ApiDeliveryHistoryAddressDetails? = null
) {
    constructor(deliveryHistoryAddress: DeliveryHistoryAddress)
            : this(
        ApiDeliveryHistoryAddressName(deliveryHistoryAddress.addressName),
        ApiDeliveryHistoryAddressDetails(deliveryHistoryAddress.addressDetails)
    )

    /**
     * Throws when the name is absent, while absent details become null.
     */
    fun toDeliveryHistoryAddress(): DeliveryHistoryAddress = DeliveryHistoryAddress(
        (apiAddressName ?: throw IllegalStateException("apiDeliveryHistoryAddressName cannot be null")).toDeliveryHistoryAddressName(),
        apiAddressDetails?.toDeliveryHistoryAddressDetails()
    )
}
