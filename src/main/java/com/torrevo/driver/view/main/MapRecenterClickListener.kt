package com.torrevo.driver.view.main

import android.view.View

/**
 * Moves the map back to the driver; does nothing until the map is ready.
 */
class MapRecenterClickListener(private val activity: BaseMainActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Recenters only when a cached location exists; otherwise the camera stays where it is.
        activity.mapManager?.centerOnCurrentLocation()
    }
}
