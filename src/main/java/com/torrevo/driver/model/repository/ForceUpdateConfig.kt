/*
 * Reads force-update settings from Firebase Remote Config. The constructor sets a one-hour minimum
 * fetch interval and starts fetching and activating values. The getters read whichever values are
 * active at the moment they are called.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.util.isStagingBuild
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.TimeUnit

class ForceUpdateConfig {

    companion object {
        private val FETCH_INTERVAL_SECONDS = TimeUnit.HOURS.toSeconds(1)
    }

    private val remoteConfig: FirebaseRemoteConfig =  FirebaseRemoteConfig.getInstance()

    init {

        remoteConfig.setConfigSettings(
                FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(FETCH_INTERVAL_SECONDS)
                        .build()
        )

        // fetchAndActivate is asynchronous, so reads made before it finishes see earlier activated
        // values or defaults.
        remoteConfig.fetchAndActivate()
    }

    private val isForceUpdateRequired: Boolean
        get() = remoteConfig.getBoolean("force_update_required")

    // An update is forced only when the remote version number is above 2920
    val isForceUpdate: Boolean
        get() =  !isStagingBuild() && isForceUpdateRequired && (2920 < getCurrentVersion())

    /**
     * Dots are removed before parsing, so "3.0.1" becomes 301.
     */
    fun getCurrentVersion(): Int = remoteConfig.getString("force_update_current_version").replace(".", "").toInt()

    fun getRemoteConfig() = remoteConfig

}
