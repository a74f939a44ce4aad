package com.torrevo.driver.view.main

import com.google.android.gms.maps.GoogleMap
import com.torrevo.driver.view.main.map.MapManager

/**
 * Once the map has drawn for the first time it is set up and joined to the activity.
 */
class MapReadyCallback(
    private val mapManager: MapManager,
    private val googleMap: GoogleMap,
    private val activity: BaseMainActivity
) : GoogleMap.OnMapLoadedCallback {
    /**
     * setupMap runs before attachMapManager, so the manager is already set up when it is attached.
     */
    override fun onMapLoaded() {
        // The screen has its own recenter button.
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        mapManager.setupMap()
        activity.attachMapManager()
    }
}
