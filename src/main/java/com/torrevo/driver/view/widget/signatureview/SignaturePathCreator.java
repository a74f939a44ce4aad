/*
 * Lets the parcel framework rebuild a SignaturePath through its parcel constructor, which replays
 * the points, and create empty SignaturePath arrays.
 */
package com.torrevo.driver.view.widget.signatureview;

import android.os.Parcel;
import android.os.Parcelable;

final class SignaturePathCreator implements Parcelable.Creator<SignaturePath> {
    SignaturePathCreator() {
    }

    @Override
    public SignaturePath createFromParcel(Parcel parcel) {
        return new SignaturePath(parcel);
    }

    @Override
    public SignaturePath[] newArray(int i) {
        return new SignaturePath[i];
    }
}
