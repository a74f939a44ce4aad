package com.torrevo.driver

import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import fleetbackend.FleetBackend

/**
 * The app as the manifest names it, on a device with an id, pointed at its own backend stand-in.
 * The directions client takes its base URL from the string resource google_maps_server_url; here
 * that resource answers with the stand-in's address, so no test reaches the maps server.
 */
open class ModelTestApp : TorrevoDriverApplication() {

    lateinit var backend: FleetBackend

    private var resourcesHere: Resources? = null

    override fun onCreate() {
        backend = FleetBackend.start(0, 0)
        backend.setMaxLocationAgeMillis(0)
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        getSharedPreferences("model_preferences", Context.MODE_PRIVATE).edit()
            .putString("server-configuration", backend.serverConfigurationJson)
            .commit()
        super.onCreate()
    }

    override fun getResources(): Resources {
        val base = super.getResources()
        if (!::backend.isInitialized) return base
        return resourcesHere ?: @Suppress("DEPRECATION") object : Resources(base.assets, base.displayMetrics, base.configuration) {
            override fun getString(id: Int): String =
                if (id == R.string.google_maps_server_url) backend.directionsBaseUrl else super.getString(id)
        }.also { resourcesHere = it }
    }
}
