/*
 * Recreates a TripleInfo from a parcel by reading three strings into first, second and third, and
 * allocates TripleInfo arrays on request.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TripleInfoCreator implements Parcelable.Creator<TripleInfo> {
    @Override
    public TripleInfo createFromParcel(Parcel source) {
        TripleInfo obj = new TripleInfo();
        // First, second, third: the order TripleInfo.writeToParcel writes them.
        obj.first = source.readString();
        obj.second = source.readString();
        obj.third = source.readString();
        return obj;
    }

    @Override
    public TripleInfo[] newArray(int size) {
        // Returns null slots for the platform to fill.
        return new TripleInfo[size];
    }
}
