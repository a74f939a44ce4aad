package com.torrevo.driver.model.internal.location;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Forwards a one-off last-known-location result to the service's location repository.
 */
class LastLocationListener implements OnSuccessListener<Location> {

    final LocationService locationService;

    LastLocationListener(final LocationService locationService) {
        this.locationService = locationService;
    }


    @Override public void onSuccess(final Location location) {
        // The fused client can deliver null when no location is known yet, so those results are
        // dropped.
        if(location != null){
            locationService.locationHandler.updateLocation(location);
        }
    }
}
