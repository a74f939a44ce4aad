/*
 * Gson-mapped latitude and longitude pair, both typed as non-null doubles.
 */
package com.torrevo.driver.model.internal.api.response

import com.google.gson.annotations.SerializedName

data class ApiLatLong(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
)
