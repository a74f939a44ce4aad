/*
 * Keeps a signature both as a drawable Path and as a list of move and line points. Every call adds
 * to both, so they describe the same strokes. Only the point list is parcelled; the parcel
 * constructor replays it into a fresh Path.
 */
package com.torrevo.driver.view.widget.signatureview;

import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

final class SignaturePath implements Parcelable {
    public static final Creator<SignaturePath> CREATOR = new SignaturePathCreator();
    private final Path path;
    private final List<StrokePoint> points;

    void lineTo(float x, float y) {
        this.path.lineTo(x, y);
        this.points.add(new StrokePoint(StrokePoint.StrokeType.LINE, x, y));
    }

    void moveTo(float x, float y) {
        this.path.moveTo(x, y);
        this.points.add(new StrokePoint(StrokePoint.StrokeType.MOVE, x, y));
    }

    Path getPath() {
        return this.path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Path is not parcelable, so only the points are written. The parcel constructor must read
        // them back as a typed list.
        parcel.writeTypedList(this.points);
    }

    SignaturePath() {
        this.path = new Path();
        this.points = new ArrayList<>();
    }

    SignaturePath(Parcel parcel) {
        // An empty list restores an empty path that draws nothing.
        this.points = parcel.createTypedArrayList(StrokePoint.CREATOR);
        this.path = new Path();
        // Rebuild the drawable path from the restored points
        for (StrokePoint strokePoint : this.points) {
            switch (strokePoint.getType()) {
                case MOVE:
                    this.path.moveTo(strokePoint.getX(), strokePoint.getY());
                    break;
                case LINE:
                    this.path.lineTo(strokePoint.getX(), strokePoint.getY());
                    break;
                default:
                    break;
            }
        }
    }
}
