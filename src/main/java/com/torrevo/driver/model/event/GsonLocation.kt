/*
 * Serializable form of one location fix, used both as a payload's current location and as each
 * entry of its locationLogs. The secondary constructor copies an Android Location but takes the
 * heading as a separate value, so the caller decides the bearing. It stores the fix time as an ISO
 * string. Value equality over all seven fields lets GsonPayload compare its location and its log
 * lists element by element.
 */
package com.torrevo.driver.model.event

import android.location.Location
import com.torrevo.driver.util.formatIsoDate
import com.google.gson.annotations.SerializedName

class GsonLocation(
    @SerializedName("latitude")
    private val latitude: Double?,
    @SerializedName("longitude")
    private val longitude: Double?,
    @SerializedName("accuracy")
    private val accuracy: Float?,
    @SerializedName("altitude")
    private val altitude: Double?,
    @SerializedName("heading")
    private val heading: Float?,
    @SerializedName("speed")
    private val speed: Float?,
    @SerializedName("atUtc")
    private val time: String
) {
    /**
     * location.time is epoch milliseconds, and formatIsoDate turns it into the same atUtc string
     * format that the envelope uses.
     */
    constructor(location: Location, heading: Float) : this(
        location.latitude,
        location.longitude,
        location.accuracy,
        location.altitude,
        heading,
        location.speed,
        formatIsoDate(location.time)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GsonLocation) return false

        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (accuracy != other.accuracy) return false
        if (altitude != other.altitude) return false
        if (heading != other.heading) return false
        if (speed != other.speed) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, and each step multiplies by 31, so the hash matches equals
        // field for field.
        var result = latitude?.hashCode() ?: 0
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (accuracy?.hashCode() ?: 0)
        result = 31 * result + (altitude?.hashCode() ?: 0)
        result = 31 * result + (heading?.hashCode() ?: 0)
        result = 31 * result + (speed?.hashCode() ?: 0)
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String {
        return "GsonLocation(latitude=$latitude, longitude=$longitude, accuracy=$accuracy, altitude=$altitude, heading=$heading, speed=$speed, time=$time)"
    }
}
