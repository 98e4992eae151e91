/*
 * Parcel factory for FourFieldInfo. It reads four strings back into first through fourth, in the
 * order writeToParcel writes them.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FourFieldCreator implements Parcelable.Creator<FourFieldInfo> {
    @Override
    public FourFieldInfo createFromParcel(Parcel in) {
        FourFieldInfo object = new FourFieldInfo();
        // Each read takes the next string in the parcel, so skipping or swapping one shifts every
        // later field.
        object.first = in.readString();
        object.second = in.readString();
        object.third = in.readString();
        object.fourth = in.readString();
        return object;
    }

    @Override
    public FourFieldInfo[] newArray(int size) {
        return new FourFieldInfo[size];
    }
}
