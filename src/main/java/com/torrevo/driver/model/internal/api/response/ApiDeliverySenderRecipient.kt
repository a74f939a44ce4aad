/*
 * Holds one address id, read from the JSON key "address".
 */
package com.torrevo.driver.model.internal.api.response

import com.google.gson.annotations.SerializedName

internal class ApiDeliverySenderRecipient(
    @SerializedName("address")
    val addressId: String?
)
