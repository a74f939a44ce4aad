/*
 * Turns the driver JSON into a domain Driver, filling gaps on the way. Vehicle make and model
 * become one name, and an unrecognised or missing status becomes OFFLINE. A missing booking counts
 * as unused, and the closest schedule's polygons become a geofence. The nested classes only mirror
 * the JSON shape.
 */
package com.torrevo.driver.model.internal.api.response

import com.torrevo.driver.model.Driver
import com.torrevo.driver.model.DriverSchedule
import com.torrevo.driver.model.Geofence
import com.torrevo.driver.model.Status
import com.google.gson.annotations.SerializedName

class ApiDriver(
    @SerializedName("id")
    val id: String?,
    @SerializedName("photoUrl")
    val photoUrl: String?,
    @SerializedName("fullName")
    val fullName: String?,
    @SerializedName("vehicle")
    val vehicle: Vehicle? = null,
    @SerializedName("countryDiallingCode")
    val countryDiallingCode: String?,
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
    @SerializedName("rating")
    val rating: Float = 0f,
    @SerializedName("status")
    val status: String?,
    @SerializedName("activeJob")
    val activeJob: String?,
    @SerializedName("closestSchedule")
    val closestSchedule: Schedule?,
    @SerializedName("booking")
    val booking: Booking?
) {
    /**
     * Yields null without a vehicle; otherwise joins the non-empty parts with one space, so make
     * "X" and model "Y" give "X Y", a lone model gives just the model, and neither gives an empty
     * string rather than null.
     */
    private fun getVehicleName(vehicle: Vehicle?): String? {
        vehicle ?: return null
        return StringBuilder().apply {
            if (!vehicle.make.isNullOrEmpty()) {
                append(vehicle.make)
            }
            if (!vehicle.model.isNullOrEmpty()) {
                // The space is added only after a make, so the name never starts with a space.
                if (length > 0) {
                    append(" ")
                }
                append(vehicle.model)
            }
        }.toString()
    }

    fun toDriver(): Driver = Driver(
        id,
        photoUrl,
        fullName,
        getVehicleName(vehicle),
        countryDiallingCode,
        phoneNumber,
        rating,
        Status.from(status) ?: Status.OFFLINE,
        activeJob,
        closestSchedule?.toDriverSchedule(),
        booking?.used ?: false
    )

    class Vehicle(
        @SerializedName("make")
        val make: String? = null,
        @SerializedName("model")
        val model: String? = null
    )

    class Schedule(
        @SerializedName("timeLeft")
        val timeLeftMillis: Long,
        @SerializedName("bounds")
        val bounds: ApiBounds
    ) {
        // Each polygon's points are converted one by one, so the geofence keeps the polygon count
        // and point order; timeLeft is passed through unchanged.
        fun toDriverSchedule(): DriverSchedule {
            val geofence = Geofence(bounds.polygons.map { polygon -> polygon.map { it.toLatLong() } })
            return DriverSchedule(timeLeftMillis, geofence)
        }
    }

    class Booking(
        @SerializedName("used")
        val used: Boolean = false
    )
}
