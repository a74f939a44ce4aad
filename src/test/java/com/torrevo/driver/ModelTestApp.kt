package com.torrevo.driver

import android.content.Context
import android.provider.Settings
import fleetbackend.FleetBackend

/**
 * The app as the manifest names it, on a device with an id, pointed at its own backend stand-in.
 */
class ModelTestApp : TorrevoDriverApplication() {

    lateinit var backend: FleetBackend

    override fun onCreate() {
        backend = FleetBackend.start(0, 0)
        backend.setMaxLocationAgeMillis(0)
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        getSharedPreferences("model_preferences", Context.MODE_PRIVATE).edit()
            .putString("server-configuration", backend.serverConfigurationJson)
            .commit()
        super.onCreate()
    }
}
