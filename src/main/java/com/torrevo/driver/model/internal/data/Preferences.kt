/*
 * Gives typed access to the app's SharedPreferences, with one string key per value. Locations,
 * bearings, server and driver configuration and the claimed order are stored as JSON through the
 * shared Gson, using API or private Gson-shaped classes. Setting a nullable value to null removes
 * its key. Getters fall back to defaults when a key is absent. clear resets the session entries
 * and leaves the navigation app, server configuration, flashlight flags and rideChangedToUncapped
 * in place. Every write ends in apply, so it is saved asynchronously.
 */
package com.torrevo.driver.model.internal.data

import android.content.SharedPreferences
import android.location.Location
import com.torrevo.driver.ServerConfigs
import com.torrevo.driver.model.Bearing
import com.torrevo.driver.model.ClaimedOrder
import com.torrevo.driver.model.DefaultNavigationApp
import com.torrevo.driver.model.DriverConfig
import com.torrevo.driver.model.ServerConfiguration
import com.torrevo.driver.model.internal.api.response.ApiClaimedOrder
import com.torrevo.driver.model.internal.api.response.ApiDriverConfig
import com.torrevo.driver.model.internal.api.response.ApiLocation
import com.torrevo.driver.model.network.GsonProvider
import com.torrevo.driver.model.repository.RideCostRepository
import com.torrevo.driver.util.isStagingBuild
import com.google.gson.annotations.SerializedName
import java.util.Date

class Preferences(val preferences: SharedPreferences) {

    /**
     * A missing key yields WAZE. A stored name that matches no DefaultNavigationApp constant makes
     * valueOf throw IllegalArgumentException.
     */
    var defaultNavigationApp: DefaultNavigationApp
        get() {
            return preferences.getString(PREFERENCE_DEFAULT_NAVIGATION_APP, null)?.let {
                DefaultNavigationApp.valueOf(it)
            } ?: DefaultNavigationApp.WAZE
        }
        set(value) {
            save(PREFERENCE_DEFAULT_NAVIGATION_APP, value.name)
        }

    /**
     * Stored as epoch milliseconds. With no key the getter returns Date(0), which is also what
     * clear writes.
     */
    var driverStateUpdatedAt: Date
        get() {
            return Date(preferences.getLong(PREFERENCE_DRIVER_STATE_UPDATED_AT, 0))
        }
        set(value) {
            saveLong(PREFERENCE_DRIVER_STATE_UPDATED_AT, value.time)
        }

    /**
     * The setter writes only the cached key, so while an override is stored, assigning here does
     * not change what the getter returns.
     */
    var lastCachedLocation: Location?
        get() {
            // An overridden location takes precedence over the cached one
            val json = getString(PREFERENCE_LOCATION_OVERRIDE)
                    ?: getString(PREFERENCE_LAST_CACHED_LOCATION)
            return json?.let {
                GsonProvider.gson
                    .fromJson(it, ApiLocation::class.java)
                    .toLocation()
            }
        }
        set(value) {
            saveLocation(PREFERENCE_LAST_CACHED_LOCATION, value)
        }

    /**
     * Unlike lastCachedLocation, this value ignores the location override.
     */
    var lastSentLocation: Location?
        get() {
            val json = getString(PREFERENCE_LAST_SENT_LOCATION)
            return json?.let {
                GsonProvider.gson
                    .fromJson(it, ApiLocation::class.java)
                    .toLocation()
            }
        }
        set(value) {
            saveLocation(PREFERENCE_LAST_SENT_LOCATION, value)
        }

    /**
     * Kept as GsonBearing JSON holding degrees and timestamp.
     */
    var lastCachedBearing: Bearing?
        get() {
            return getBearing(PREFERENCE_LAST_CACHED_BEARING)
        }
        set(value) = save(value, PREFERENCE_LAST_CACHED_BEARING)

    var driverId: String?
        get() = getString(PREFERENCE_DRIVER_ID)
        set(value) = save(PREFERENCE_DRIVER_ID, value)

    var driverPhoneNumber: String?
        get() = getString(PREFERENCE_DRIVER_PHONE_NUMBER)
        set(value) = save(PREFERENCE_DRIVER_PHONE_NUMBER, value)

    var serverAccessToken: String?
        get() = getString(PREFERENCE_SERVER_ACCESS_TOKEN)
        set(value) = save(PREFERENCE_SERVER_ACCESS_TOKEN, value)

    /**
     * Never null. When nothing is stored or Gson returns null, the getter falls back to the
     * preprod config on staging builds and the prod config otherwise.
     */
    var serverConfiguration: ServerConfiguration
        get() {
            val json = getString(PREFERENCE_SERVER_CONFIGURATION)
            var config = json?.let {
                GsonProvider.gson
                    .fromJson(it, GsonServerConfiguration::class.java)?.toServerConfiguration()
            }

            if (config == null) {
                config = if (isStagingBuild()) {
                    ServerConfigs.preprodConfig
                } else {
                    ServerConfigs.prodConfig
                }
            }
            return config
        }
        set(value) {
            saveJson(PREFERENCE_SERVER_CONFIGURATION, GsonServerConfiguration(value))
        }

    /**
     * Round-trips through ApiDriverConfig. Once cleared, the getter returns null.
     */
    var driverConfig: DriverConfig?
        get() {
            return getString(PREFERENCE_DRIVER_CONFIG)?.let {
                GsonProvider.gson
                    .fromJson(it, ApiDriverConfig::class.java).toDriverConfig()
            }
        }
        set(value) {
            // The elvis branch runs only when value is null, because the let block returns Unit,
            // which is not null.
            value?.let {
                saveJson(PREFERENCE_DRIVER_CONFIG, ApiDriverConfig.fromDriverConfig(value))
            } ?: remove(PREFERENCE_DRIVER_CONFIG)
        }

    /**
     * Round-trips through ApiClaimedOrder, and null removes the key in the same way as
     * driverConfig.
     */
    var claimedOrder: ClaimedOrder?
        get() {
            return getString(PREFERENCE_CLAIMED_ORDER)?.let {
                GsonProvider.gson
                    .fromJson(it, ApiClaimedOrder::class.java).toClaimedOrder()
            }
        }
        set(value) {
            value?.let {
                saveJson(PREFERENCE_CLAIMED_ORDER, ApiClaimedOrder(value))
            } ?: remove(PREFERENCE_CLAIMED_ORDER)
        }

    /**
     * The defaults differ: flashlightEnabled reads true when unset, while flashlightAvailable
     * reads false.
     */
    var flashlightEnabled: Boolean
        get() = preferences.getBoolean(PREFERENCE_FLASHLIGHT_ENABLED, true)
        set(value) {
            saveBoolean(PREFERENCE_FLASHLIGHT_ENABLED, value)
        }

    var flashlightAvailable: Boolean
        get() = preferences.getBoolean(PREFERENCE_FLASHLIGHT_AVAILABLE, false)
        set(value) {
            saveBoolean(PREFERENCE_FLASHLIGHT_AVAILABLE, value)
        }

    /**
     * A missing key reads as RIDE_COST_NOT_REQUESTED, the same state that clear stores. A stored
     * name with no matching constant makes valueOf throw.
     */
    var rideCostState: RideCostRepository.RideCostState
        get() {
            return preferences.getString(PREFERENCE_RIDE_COST_STATE, null)?.let {
                RideCostRepository.RideCostState.valueOf(it)
            } ?: RideCostRepository.RideCostState.RIDE_COST_NOT_REQUESTED
        }
        set(value) {
            save(PREFERENCE_RIDE_COST_STATE, value.name)
        }

    /**
     * clear does not reset this flag, so it keeps its value until it is assigned again.
     */
    var rideChangedToUncapped: Boolean
        get() {
            return preferences.getBoolean(PREFERENCE_RIDE_CHANGED_TO_UNCAPPED, false)
        }
        set(value) {
            saveBoolean(PREFERENCE_RIDE_CHANGED_TO_UNCAPPED, value)
        }

    /**
     * Null removes the override, and lastCachedLocation then falls back to the cached key.
     */
    fun setLocationOverride(location: Location?) {
        saveLocation(PREFERENCE_LOCATION_OVERRIDE, location)
    }

    /**
     * Each assignment opens its own edit and apply, so the keys are reset one at a time rather
     * than in one transaction. rideCostState and driverStateUpdatedAt are written as their default
     * values instead of being removed.
     */
    fun clear() {
        serverAccessToken = null
        lastCachedLocation = null
        lastSentLocation = null
        lastCachedBearing = null
        driverConfig = null
        driverId = null
        driverPhoneNumber = null
        claimedOrder = null
        rideCostState = RideCostRepository.RideCostState.RIDE_COST_NOT_REQUESTED
        driverStateUpdatedAt = Date(0)
        setLocationOverride(null)
    }

    private fun getString(key: String): String? {
        return preferences.getString(key, null)
    }

    /**
     * Reads the JSON written by save(bearing, key). A missing key gives null.
     */
    private fun getBearing(key: String): Bearing? {
        return preferences.getString(key, null)?.let {
            GsonProvider.gson.fromJson(it, GsonBearing::class.java).toBearing()
        }
    }

    /**
     * Shared by the cached, sent and override locations. A non-null location is turned into JSON
     * through ApiLocation, and null removes the key.
     */
    private fun saveLocation(key: String, location: Location?) {
        location?.let {
            saveJson(key, ApiLocation(it))
        } ?: remove(key)
    }

    /**
     * SharedPreferences treats putString with a null value as remove, so the nullable string
     * setters clear their key this way.
     */
    private fun save(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    private fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    /**
     * Serialises with GsonProvider.toJson and stores the text through the string save.
     */
    private fun saveJson(key: String, value: Any) {
        val json = GsonProvider.toJson(value)
        this.save(key, json)
    }

    /**
     * Copies degrees and timestamp into GsonBearing before writing. Null removes the key.
     */
    private fun save(bearing: Bearing?, key: String) {
        bearing?.let {
            this.saveJson(key, GsonBearing(it.degrees, it.timestamp))
        } ?: remove(key)
    }

    private fun saveLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    private fun saveBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /**
     * Private JSON shape for Bearing. The SerializedName values fix the field names in the stored
     * JSON, so renaming the properties keeps old entries readable.
     */
    private class GsonBearing(@SerializedName("degrees") val degrees: Float, @SerializedName("timestamp") val timestamp: Long) {

        fun toBearing(): Bearing {
            return Bearing(degrees, timestamp)
        }
    }

    /**
     * These strings are the stored keys. Changing one leaves values saved under the old name
     * unread.
     */
    private companion object {
        private const val PREFERENCE_LOCATION_OVERRIDE = "location-override"
        private const val PREFERENCE_LAST_CACHED_LOCATION = "last-cached-location"
        private const val PREFERENCE_LAST_SENT_LOCATION = "last-sent-location"
        private const val PREFERENCE_LAST_CACHED_BEARING = "last-cached-bearing"
        private const val PREFERENCE_SERVER_ACCESS_TOKEN = "server-access-token"
        private const val PREFERENCE_SERVER_CONFIGURATION = "server-configuration"
        private const val PREFERENCE_DRIVER_ID = "driver-id"
        private const val PREFERENCE_DRIVER_PHONE_NUMBER = "driver-phone-number"
        private const val PREFERENCE_DRIVER_CONFIG = "driver-config"
        private const val PREFERENCE_CLAIMED_ORDER = "claimed-order"
        private const val PREFERENCE_DEFAULT_NAVIGATION_APP = "default-navigation-app"
        private const val PREFERENCE_DRIVER_STATE_UPDATED_AT = "driver-state-updated-at"
        private const val PREFERENCE_FLASHLIGHT_ENABLED = "flashlight-enabled"
        private const val PREFERENCE_FLASHLIGHT_AVAILABLE = "flashlight-available"
        private const val PREFERENCE_RIDE_COST_STATE = "ride-cost-state"
        private const val PREFERENCE_RIDE_CHANGED_TO_UNCAPPED = "ride-changed-to-uncapped"
    }
}
