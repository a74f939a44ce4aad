/*
 * Starts the app's Android services through Intents. The background service is started as a
 * foreground service. LocationService gets one of two action strings, either a single location
 * fetch or continuous updates, and the updates carry their settings as extras. The map overlay
 * service is started with a plain startService call.
 */
package com.torrevo.driver.model.repository

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.torrevo.driver.BackgroundService
import com.torrevo.driver.model.LocationUpdateConfig
import com.torrevo.driver.model.internal.location.LocationService
import com.torrevo.driver.view.main.map.MapOverlayService

class ServiceLauncher(private val context: Context) {

    fun startBackgroundService() {
        val fetchIntent = Intent(context, BackgroundService::class.java)
        // On API 26 and later this calls startForegroundService, so BackgroundService must call
        // startForeground soon after it starts, or the system stops the app.
        ContextCompat.startForegroundService(context, fetchIntent)
    }

    fun startLocationFetch() {
        val intent = Intent(context, LocationService::class.java)
        intent.action = "com.torrevo.driver.ACTION_GET_CURRENT_LOCATION"
        context.startService(intent)
    }

    fun startLocationUpdates(locationUpdateConfig: LocationUpdateConfig) {
        val intent = Intent(context, LocationService::class.java)
        val extras = Bundle()
        // The keys "interval" and "smallestDisplacement" and the action string must match what
        // LocationService reads. The interval is sent in seconds.
        extras.putInt("interval", locationUpdateConfig.intervalSeconds)
        extras.putFloat("smallestDisplacement",
                locationUpdateConfig.smallestDisplacement)
        intent.putExtras(extras)
        intent.action = "com.torrevo.driver.ACTION_START_LOCATION_UPDATES"
        context.startService(intent)
    }

    fun startMapOverlay(activity: Activity) {
        // The activity is used only to build the Intent; the launch itself goes through the stored
        // context.
        val intent = Intent(activity, MapOverlayService::class.java)
        context.startService(intent)
    }
}
