package com.torrevo.driver.view.main.overlay

import android.view.View

/**
 * The "Google Maps" link of the no-location sync error opens Google Maps, which gets the device a
 * location fix; without Google Maps installed, or with a location, the tap does nothing.
 */
class GoogleMapsClickListener(private val fragment: SyncErrorFragment, private val noLocation: Boolean) : View.OnClickListener {
    override fun onClick(view: View) {
        // noLocation is fixed at construction, so the link does nothing for other sync errors.
        if (!noLocation) return
        // Null when Google Maps is not installed or has no launcher entry; then nothing starts.
        fragment.requireContext().packageManager.getLaunchIntentForPackage(GOOGLE_MAPS_PACKAGE)?.let {
            fragment.startActivity(it)
        }
    }

    private companion object {
        const val GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps"
    }
}
