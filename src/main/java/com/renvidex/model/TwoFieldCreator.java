/*
 * Rebuilds a TwoFieldInfo from a Parcel by reading two strings into first and second, the order in
 * which TwoFieldInfo writes them.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TwoFieldCreator implements Parcelable.Creator<TwoFieldInfo> {
    @Override
    public TwoFieldInfo createFromParcel(Parcel in) {
        TwoFieldInfo object = new TwoFieldInfo();
        object.first = in.readString();
        object.second = in.readString();
         return object;
    }

    @Override
    public TwoFieldInfo[] newArray(int size) {
        return new TwoFieldInfo[size];
    }
}
