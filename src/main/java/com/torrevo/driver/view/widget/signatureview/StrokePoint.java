/*
 * Holds one recorded touch point with its kind (move or line) and its coordinates, and compares by
 * value. It parcels itself as the kind's name followed by x and y.
 */
package com.torrevo.driver.view.widget.signatureview;

import android.os.Parcel;
import android.os.Parcelable;

final class StrokePoint implements Parcelable {
    static final Creator<StrokePoint> CREATOR = new StrokePointCreator();
    private final StrokeType type;
    private final float x;
    private final float y;

    enum StrokeType {
        MOVE,
        LINE
    }

    StrokeType getType() {
        return this.type;
    }

    float getX() {
        return this.x;
    }

    float getY() {
        return this.y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        StrokePoint strokePoint = (StrokePoint) obj;
        // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f.
        if (Float.compare(strokePoint.x, this.x) != 0 || Float.compare(strokePoint.y, this.y) != 0 || this.type != strokePoint.type) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.type.hashCode() * 31;
        float f = this.x;
        int i = 0;
        // Both 0.0f and -0.0f add 0 here, so values that equals tells apart can share a hash,
        // which is allowed. With x = 0 and y = 0, the result is the type's hash times 961.
        int floatToIntBits = (hashCode + (f != 0.0f ? Float.floatToIntBits(f) : 0)) * 31;
        float f2 = this.y;
        if (f2 != 0.0f) {
            i = Float.floatToIntBits(f2);
        }
        return floatToIntBits + i;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.type.name());
        parcel.writeFloat(this.x);
        parcel.writeFloat(this.y);
    }

    StrokePoint(StrokeType strokeType, float x, float y) {
        this.type = strokeType;
        this.x = x;
        this.y = y;
    }

    StrokePoint(Parcel parcel) {
        // Reads in write order: name, then x, then y. valueOf throws IllegalArgumentException for
        // an unknown name.
        this.type = StrokeType.valueOf(parcel.readString());
        this.x = parcel.readFloat();
        this.y = parcel.readFloat();
    }
}
