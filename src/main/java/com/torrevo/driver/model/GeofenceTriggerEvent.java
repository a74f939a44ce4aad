/*
 * Immutable payload describing a geofence crossing: a latitude and longitude, a radius and an
 * integer level.
 */
package com.torrevo.driver.model;

/**
 * Geofence boundary event payload.
 */
public final class GeofenceTriggerEvent {

    private final double latitude, longitude, radius;
    private final int level;

    /**
     * The no-argument form sets all four fields to zero.
     */
    public GeofenceTriggerEvent() {
        this(0, 0, 0, 0);
    }

    public GeofenceTriggerEvent(double latitude, double longitude, double radius, int level) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.level = level;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getLevel() {
        return level;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getRadius() {
        return radius;
    }
}
