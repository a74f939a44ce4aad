/*
 * Status update body holding one timestamped location, which can be built directly from an Android
 * Location.
 */
package com.torrevo.driver.model.internal.api.request

import android.location.Location
import com.torrevo.driver.util.formatIsoDate
import com.google.gson.annotations.SerializedName

class ApiStatusRequest(
        @SerializedName("location")
        val location: ApiStatusLocation
) {
    /**
     * Keeps the coordinates as they are and passes Location.time, in epoch milliseconds, through
     * formatIsoDate to get the atUtc string.
     */
    constructor(location: Location) : this(ApiStatusLocation(location.latitude, location.longitude, formatIsoDate(location.time)))

    class ApiStatusLocation(
            @SerializedName("latitude")
            val latitude: Double?,
            @SerializedName("longitude")
            val longitude: Double?,
            @SerializedName("atUtc")
            val time: String
    )
}
