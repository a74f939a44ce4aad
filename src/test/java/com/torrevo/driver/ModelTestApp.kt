package com.torrevo.driver

import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fleetbackend.FleetBackend

/**
 * The app as the manifest names it, on a device with an id and automatic date and time, pointed at
 * its own backend stand-in, with a remote config that asks no update of this version.
 * The directions client takes its base URL from the string resource google_maps_server_url; here
 * that resource answers with the stand-in's address, so no test reaches the maps server.
 */
open class ModelTestApp : TorrevoDriverApplication() {

    lateinit var backend: FleetBackend

    private var resourcesHere: Resources? = null

    override fun onCreate() {
        // Runs before super.onCreate(), which builds the component, so the backend exists by then.
        backend = FleetBackend.start(0, 0)
        backend.setMaxLocationAgeMillis(0)
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        Settings.Global.putInt(contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        FirebaseRemoteConfig.reset()
        // Set before super.onCreate(), so the app reads these values on its first start.
        FirebaseRemoteConfig.setRemoteValues(mapOf("force_update_required" to "true", "force_update_current_version" to "2.9.20"))
        // commit() writes synchronously, unlike apply(), so the configuration is stored before
        // super.onCreate() reads it.
        getSharedPreferences("model_preferences", Context.MODE_PRIVATE).edit()
            .putString("server-configuration", backend.serverConfigurationJson)
            .commit()
        super.onCreate()
    }

    override fun getResources(): Resources {
        val base = super.getResources()
        // May run before onCreate sets backend. Until then the plain resources are returned.
        if (!::backend.isInitialized) return base
        // Built once and cached. Only getString(int) differs from the base resources.
        return resourcesHere ?: @Suppress("DEPRECATION") object : Resources(base.assets, base.displayMetrics, base.configuration) {
            override fun getString(id: Int): String =
                if (id == R.string.google_maps_server_url) backend.directionsBaseUrl else super.getString(id)
        }.also { resourcesHere = it }
    }
}
