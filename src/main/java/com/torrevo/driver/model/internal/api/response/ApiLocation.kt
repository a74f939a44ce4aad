package com.torrevo.driver.model.internal.api.response

import android.location.Location
import com.google.gson.annotations.SerializedName

/**
 * A location as JSON: the server sends latitude and longitude, and the preferences also keep
 * accuracy, bearing and fix time so a stored fix reads back as it was taken.
 */
internal class ApiLocation(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("accuracy") private val accuracy: Float? = null,
    @SerializedName("bearing") private val bearing: Float? = null,
    @SerializedName("time") private val time: Long? = null
) {
    constructor(location: Location) : this(
        location.latitude, location.longitude, location.accuracy, location.bearing, location.time
    )

    fun toLocation(): Location {
        // A null provider is passed, so the rebuilt Location has no provider name.
        val location = Location(null as String?)
        location.latitude = latitude
        location.longitude = longitude
        // Fields missing from the JSON stay null and leave the Location's own defaults untouched.
        accuracy?.let { location.accuracy = it }
        bearing?.let { location.bearing = it }
        time?.let { location.time = it }
        return location
    }
}
