/*
 * Tracks how close a device is to one fixed point, measured against the list of radii from a
 * GeofenceRadius. Each call to updateRadius turns a location fix into a band index, which is the
 * first radius the distance falls under. The call reports true only when that index is lower than
 * any index seen before, so the stored index can move inward but never back out.
 */
package com.torrevo.driver.model.internal.location;

import android.location.Location;

import com.torrevo.driver.model.GeofenceRadius;
import com.torrevo.driver.model.LatLong;

public class GeofenceTracker {

    private final Location geofenceLocation;
    /**
     * This is a reusable scratch Location; only its latitude and longitude are overwritten on each
     * update.
     */
    private final Location currentLocation;
    private GeofenceRadius radius;
    private int currentIndex;

    public GeofenceTracker(final LatLong latLong, final GeofenceRadius radius) {
        geofenceLocation = new Location("GeofenceManager");
        geofenceLocation.setLatitude(latLong.getLatitude());
        geofenceLocation.setLongitude(latLong.getLongitude());

        currentLocation = new Location("GeofenceManager");

        this.radius = radius;

        // Starting at MAX_VALUE makes the first fix that falls inside any radius count as an
        // improvement.
        this.currentIndex = Integer.MAX_VALUE;
    }

    public GeofenceRadius getRadius() {
        return this.radius;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Example with radii {100, 500}. A first fix at 300 m matches i=1, so the index becomes 1 and
     * the call returns true. A fix at 50 m matches i=0, which is below 1, so the call returns true
     * again. A later fix at 300 m matches i=1, which is not below 0, so the loop breaks and the
     * call returns false. A fix outside every radius also returns false.
     */
    public boolean updateRadius(final Location location) {
        currentLocation.setLatitude(location.getLatitude());
        currentLocation.setLongitude(location.getLongitude());

        double distance = currentLocation.distanceTo(geofenceLocation);

        double[] radii = this.radius.getRadii();

        for(int i = 0; i < radii.length; i++){
            if(distance < radii[i]){
                if(currentIndex > i){
                    currentIndex = i;
                    return true;
                }

                break;
            }
        }

        return false;
    }
}
