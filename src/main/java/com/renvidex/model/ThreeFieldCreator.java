/*
 * Rebuilds a ThreeFieldInfo from a Parcel by reading first, second and third in the order
 * ThreeFieldInfo.writeToParcel writes them.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ThreeFieldCreator implements Parcelable.Creator<ThreeFieldInfo> {
    @Override
    public ThreeFieldInfo createFromParcel(Parcel in) {
        ThreeFieldInfo object = new ThreeFieldInfo();

        object.first = in.readString();
        object.second = in.readString();
        object.third = in.readString();

        return object;
    }

    @Override
    public ThreeFieldInfo[] newArray(int size) {
        return new ThreeFieldInfo[size];
    }
}
