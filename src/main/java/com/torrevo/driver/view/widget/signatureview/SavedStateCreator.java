/*
 * Rebuilds the signature view's saved state from a parcel by passing it to the SavedState parcel
 * constructor, and makes empty arrays of that state for the parcel framework.
 */
package com.torrevo.driver.view.widget.signatureview;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<SignatureCanvasView.SavedState> {
    SavedStateCreator() {
    }

    @Override
    public SignatureCanvasView.SavedState createFromParcel(Parcel parcel) {
        return new SignatureCanvasView.SavedState(parcel);
    }

    @Override
    public SignatureCanvasView.SavedState[] newArray(int i) {
        return new SignatureCanvasView.SavedState[i];
    }
}
