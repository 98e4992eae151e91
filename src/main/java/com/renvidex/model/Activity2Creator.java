/*
 * Rebuilds Activity2 from a Parcel by reading the city name and then the distance, assigning the
 * package-private fields directly.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class Activity2Creator implements Parcelable.Creator<Activity2> {
    @Override
    public Activity2 createFromParcel(Parcel source) {
        Activity2 obj = new Activity2();
        // The order in which Activity2.writeToParcel writes them.
        obj.cityName = source.readString();
        obj.distance = source.readDouble();
        return obj;
    }

    @Override
    public Activity2[] newArray(int size) {
        // Used by Parcel to allocate typed arrays; the slots start out null.
        return new Activity2[size];
    }
}
