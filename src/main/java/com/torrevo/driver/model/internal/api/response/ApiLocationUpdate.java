/*
 * Holds location-update settings from the JSON, an interval and a smallest displacement, and
 * builds a LocationUpdateConfig from them.
 */
package com.torrevo.driver.model.internal.api.response;

import com.torrevo.driver.model.LocationUpdateConfig;
import com.torrevo.driver.model.Status;
import com.google.gson.annotations.SerializedName;

public final class ApiLocationUpdate {
    @SerializedName("interval")
    private int interval;
    @SerializedName("smallestDisplacement")
    private float smallestDisplacement;

    public ApiLocationUpdate() {
    }

    public int getInterval() {
        return this.interval;
    }

    public float getSmallestDisplacement() {
        return this.smallestDisplacement;
    }

    /**
     * Status is not in this JSON, so the caller supplies it; absent keys arrive as 0 and 0.0 and
     * are passed through unchecked.
     */
    public LocationUpdateConfig toLocationUpdateConfig(Status status) {
        return new LocationUpdateConfig(status, this.interval, this.smallestDisplacement);
    }

    /**
     * Reverse of toLocationUpdateConfig; the status is not carried back.
     */
    public ApiLocationUpdate(LocationUpdateConfig locationUpdateConfig) {
        this.interval = locationUpdateConfig.getIntervalSeconds();
        this.smallestDisplacement = locationUpdateConfig.getSmallestDisplacement();
    }
}
