/*
 * Converts address details between a JSON list of fields and the domain type, mapping each field
 * through ApiAddressField.
 */
package com.torrevo.driver.model.internal.api.response

import com.torrevo.driver.model.DeliveryHistoryAddressDetails
import com.google.gson.annotations.SerializedName

class ApiDeliveryHistoryAddressDetails(
    @SerializedName("fields")
    val apiAddressFields: List<ApiAddressField>? = null
) {
    /**
     * A null details argument leaves the field list null.
     */
    constructor(details: DeliveryHistoryAddressDetails?)
            : this(details?.addressFields?.map { ApiAddressField(it) })

    /**
     * Throws when the list is absent; an empty list converts normally.
     */
    fun toDeliveryHistoryAddressDetails(): DeliveryHistoryAddressDetails =
        DeliveryHistoryAddressDetails(apiAddressFields?.map { it.toAddressField() }
            ?: throw IllegalStateException("apiAddressFields cannot be null")
        )
}
