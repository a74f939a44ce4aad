/*
 * Converts driver configuration between its JSON form and DriverConfig. fromDriverConfig builds
 * the JSON shape from a domain object. toDriverConfig goes back, rejecting unknown status keys and
 * missing geofences and filling other gaps with defaults. Location updates are keyed by status
 * string in JSON and by Status in the domain.
 */
package com.torrevo.driver.model.internal.api.response

import app.data.config.currency.CurrencyConfig as Currency
import app.util.selectCurrencyConfig
import com.torrevo.driver.model.DriverConfig
import com.torrevo.driver.model.LocationUpdateConfig
import com.torrevo.driver.model.Status
import com.google.gson.annotations.SerializedName

/**
 * The "geofences" key carries a plain array of doubles, which the domain side names geofenceRadii,
 * and "allowDriverTransferDelivery" is exposed as allowDeliveryClaim.
 */
class ApiDriverConfig(
    @SerializedName("geofences")
    val geofences: DoubleArray?,
    @SerializedName("periodicLocationUpdateInterval")
    val periodicLocationUpdateInterval: Int?,
    @SerializedName("allowDriverTransferDelivery")
    val allowDeliveryClaim: Boolean?,
    @SerializedName("shuttleMode")
    val shuttleMode: Boolean?,
    @SerializedName("locationUpdates")
    val apiLocationUpdateMap: Map<String, ApiLocationUpdate>?,
    @SerializedName("driverFleets")
    val apiFleetList: List<ApiFleet>?,
    @SerializedName("currencies")
    val currencies: List<Currency>?
) {
    companion object {
        /**
         * Lets Java code call fromDriverConfig on ApiDriverConfig directly, without going through
         * Companion.
         */
        @JvmStatic
        fun fromDriverConfig(driverConfig: DriverConfig): ApiDriverConfig =
            ApiDriverConfig(
                driverConfig.geofenceRadii,
                driverConfig.periodicLocationUpdateInterval,
                driverConfig.allowDeliveryClaim,
                driverConfig.shuttleMode,
                LinkedHashMap<String, ApiLocationUpdate>().apply {
                    // The LinkedHashMap keeps the domain map's iteration order; each key is the
                    // status's status string, the form toDriverConfig later hands to Status.from.
                    driverConfig.locationUpdates.forEach { (status, update) ->
                        put(status.status, ApiLocationUpdate(update))
                    }
                },
                driverConfig.fleets.map { ApiFleet(it) },
                driverConfig.currencies
            )
    }

    /**
     * Throws on an unknown status key or missing geofences; other absent values fall back to 0,
     * false, an empty fleet list, or one currency chosen by selectCurrencyConfig(false).
     */
    fun toDriverConfig(): DriverConfig {
        // Ordered map, so the result keeps the order in which apiLocationUpdateMap yields its
        // entries.
        val updateIntervalMap = LinkedHashMap<Status, LocationUpdateConfig>()

        apiLocationUpdateMap?.forEach { (key, update) ->
            val status = Status.from(key)
                ?: throw IllegalArgumentException("Unsupported driver config status: $key")
            // The parsed status is passed in so each config is built for its own status; if two
            // keys parse to the same Status, the later entry replaces the earlier.
            val config = update.toLocationUpdateConfig(status)
            updateIntervalMap[status] = config
        }

        return DriverConfig(
            geofences ?: throw IllegalArgumentException("expected geofences"),
            periodicLocationUpdateInterval ?: 0,
            allowDeliveryClaim ?: false,
            shuttleMode ?: false,
            updateIntervalMap,
            apiFleetList?.map { it.toFleet() } ?: listOf(),
            currencies ?: listOf(selectCurrencyConfig(false))
        )
    }
}
