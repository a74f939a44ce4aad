/*
 * Immutable settings for location updates: a Status, an interval in seconds and a smallest
 * displacement.
 */
package com.torrevo.driver.model;

/**
 * Defines configuration options for location updates.
 */
public final class LocationUpdateConfig {

    private final Status status;

    private final int intervalSeconds;

    private final float smallestDisplacement;

    /**
     * Stores the values as given with no range checks, so zero or negative numbers pass through
     * unchanged.
     */
    public LocationUpdateConfig(Status status, int intervalSeconds, float smallestDisplacement) {
        this.status = status;
        this.intervalSeconds = intervalSeconds;
        this.smallestDisplacement = smallestDisplacement;
    }

    public int getIntervalSeconds() {
        return intervalSeconds;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    public Status getStatus() {
        return status;
    }
}
