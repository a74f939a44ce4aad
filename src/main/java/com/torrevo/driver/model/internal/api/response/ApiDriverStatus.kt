/*
 * Wraps one driver status string under the JSON key "status".
 */
package com.torrevo.driver.model.internal.api.response

import com.google.gson.annotations.SerializedName

class ApiDriverStatus(
    @SerializedName("status")
    val status: String
)
