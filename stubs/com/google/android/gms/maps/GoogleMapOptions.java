/*
 * Stand-in for the Maps SDK's GoogleMapOptions: a map's start-up options, which the app never
 * sets, so it parcels nothing.
 */
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleMapOptions implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
