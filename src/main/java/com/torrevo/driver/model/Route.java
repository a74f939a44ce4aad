/*
 * Immutable route made of a bounding box, given by its north-east and south-west corners, and an
 * ordered list of locations. The first location is treated as the origin and the last as the
 * destination.
 */
package com.torrevo.driver.model;

import java.util.ArrayList;
import java.util.List;

public final class Route {

    private final LatLong northEastBound;
    private final LatLong southWestBound;
    private final List<LatLong> locations;

    public Route(LatLong northEastBound, LatLong southWestBound, List<LatLong> locations) {
        this.northEastBound = northEastBound;
        this.southWestBound = southWestBound;
        this.locations = locations;
    }

    /**
     * Returns null for an empty location list; otherwise it returns the last element, which is the
     * same as the origin when there is only one point.
     */
    public LatLong getDestination() {
        LatLong destination = null;
        if (locations.size() > 0) {
            destination = locations.get(locations.size() - 1);
        }
        return destination;
    }

    /**
     * Returns a fresh copy, so callers can't change the route's own list through the result.
     */
    public List<LatLong> getLocations() {
        return new ArrayList<>(locations);
    }

    public LatLong getNorthEastBound() {
        return northEastBound;
    }

    /**
     * Returns null when there are no locations, just as getDestination() does.
     */
    public LatLong getOrigin() {
        return locations.size() > 0 ? locations.get(0) : null;
    }

    public LatLong getSouthWestBound() {
        return southWestBound;
    }
}
