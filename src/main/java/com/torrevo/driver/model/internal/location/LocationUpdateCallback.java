package com.torrevo.driver.model.internal.location;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Fused-location callback that hands each periodic fix to the owning service's location
 * repository.
 */
class LocationUpdateCallback extends LocationCallback {

    final LocationService locationService;

    LocationUpdateCallback(final LocationService locationService) {
        this.locationService = locationService;
    }

    @Override public void onLocationResult(final LocationResult locationResult) {
        // A null result is ignored rather than dereferenced.
        if(locationResult == null){
            return;
        }

        // When a result batches several fixes, only the most recent one is forwarded.
        Location location = locationResult.getLastLocation();

        if(location != null){
            Log.d(LocationService.TAG, "onLocationChanged: " + location);

            locationService.locationHandler.updateLocation(location);
        }
    }
    /**
     * Availability changes are deliberately left unhandled; only results matter here.
     */
    @Override public void onLocationAvailability(final LocationAvailability locationAvailability) { }
}
