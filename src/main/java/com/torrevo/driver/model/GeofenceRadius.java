/*
 * Parcelable, ordered set of geofence radii running from the nearest ring to the farthest. The
 * public constructor rejects an empty array and any array that is not strictly increasing, while
 * the parcel constructor restores the array written by writeToParcel. Equality and hashing go by
 * array contents.
 */
package com.torrevo.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class GeofenceRadius implements Parcelable {

    private final double[] radii;

    public GeofenceRadius(double[] radii) {
        // Keeps the caller's array, not a copy; getRadii returns this same array.
        this.radii = radii;

        // An empty array throws here, before verifyOrder runs.
        if(radii.length == 0) {
            throw new IllegalArgumentException("Geofence must have at least radius defined.");
        }

        verifyOrder();
    }

    private GeofenceRadius(Parcel data) {
        radii = data.createDoubleArray();
    }

    private void verifyOrder() {
        int i = 0;
        // Compares each neighbouring pair, with ++i advancing the loop inside the comparison; {50,
        // 100, 100} fails at the pair (100, 100) because equal radii are rejected.
        while(i < radii.length - 1){
            if(radii[i] >= radii[++i]) {
                throw new IndexOutOfBoundsException("Geofence radius must be defined in order from closest to furthest.");
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }

        GeofenceRadius other = (GeofenceRadius)o;

        return Arrays.equals(radii, other.radii);
    }

    public double[] getRadii() {
        return radii;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(radii);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDoubleArray(radii);
    }

    public static final Creator<GeofenceRadius> CREATOR = new Creator<GeofenceRadius>() {

        @Override
        public GeofenceRadius createFromParcel(Parcel source) {
            return new GeofenceRadius(source);
        }

        @Override
        public GeofenceRadius[] newArray(int size) {
            return new GeofenceRadius[size];
        }
    };
}
