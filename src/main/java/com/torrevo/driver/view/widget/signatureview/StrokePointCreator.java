/*
 * Lets the parcel framework rebuild a StrokePoint through its parcel constructor and create empty
 * StrokePoint arrays.
 */
package com.torrevo.driver.view.widget.signatureview;

import android.os.Parcel;
import android.os.Parcelable;

final class StrokePointCreator implements Parcelable.Creator<StrokePoint> {
    StrokePointCreator() {
    }

    @Override
    public StrokePoint createFromParcel(Parcel parcel) {
        return new StrokePoint(parcel);
    }

    @Override
    public StrokePoint[] newArray(int i) {
        return new StrokePoint[i];
    }
}
