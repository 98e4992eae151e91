/*
 * Rebuilds a SevenFieldInfo from a Parcel by reading seven strings, first to seventh, in the order
 * SevenFieldInfo writes them.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SevenFieldCreator implements Parcelable.Creator<SevenFieldInfo> {
    @Override
    public SevenFieldInfo createFromParcel(Parcel in) {
        SevenFieldInfo object = new SevenFieldInfo();

        // Each read consumes the next string, so dropping one read would shift every later field
        // by one position and leave the last one unread.
        object.first = in.readString();
        object.second = in.readString();
        object.third = in.readString();
        object.fourth = in.readString();
        object.fifth = in.readString();
        object.sixth = in.readString();
        object.seventh = in.readString();

        return object;
    }

    @Override
    public SevenFieldInfo[] newArray(int size) {
        return new SevenFieldInfo[size];
    }
}
