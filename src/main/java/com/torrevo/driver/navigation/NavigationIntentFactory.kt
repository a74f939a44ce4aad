/*
 * Builds a view intent that opens turn-by-turn navigation to a coordinate in the chosen app,
 * pinned to that app's package. It returns null when no installed activity from that package can
 * handle the URI, so callers can fall back to the app store.
 */
package com.torrevo.driver.navigation

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.torrevo.driver.model.DefaultNavigationApp

class NavigationIntentFactory {
    fun createNavigationIntent(pm: PackageManager, defaultNavigationApp: DefaultNavigationApp, latitude: Double, longitude: Double): Intent? {
        return when(defaultNavigationApp) {
            // Both templates put the coordinates into the same {latitude},{longitude}
            // placeholders.
            DefaultNavigationApp.WAZE -> buildNavigationIntent("https://www.waze.com/ul?ll={latitude},{longitude}&navigate=yes", "com.waze", pm, latitude, longitude)
            DefaultNavigationApp.GOOGLE_MAPS-> buildNavigationIntent("google.navigation:q={latitude},{longitude}", "com.google.android.apps.maps", pm, latitude, longitude);
        }
    }

    private fun buildNavigationIntent(url: String, targetPackage: String, packageManager: PackageManager, latitude: Double, longitude: Double): Intent? {
        // Latitude 51.5 and longitude -0.12 give "google.navigation:q=51.5,-0.12" for Google Maps.
        val navigationUrl = url
            .replace("{latitude}", latitude.toString())
            .replace("{longitude}", longitude.toString())
        val uri = Uri.parse(navigationUrl)
        var intent: Intent? = Intent(Intent.ACTION_VIEW, uri)
        // The first handler whose package name contains the target string is chosen. Its package
        // is then set on the intent, so the chooser is skipped.
        val targetApp = packageManager.queryIntentActivities(intent!!, 0)
                .firstOrNull { it.activityInfo.packageName.contains(targetPackage) }
                ?.activityInfo?.packageName
        if (targetApp != null) {
            intent.setPackage(targetApp)
        } else {
            intent = null   // if target app not installed, return null
        }
        return intent
    }
}
