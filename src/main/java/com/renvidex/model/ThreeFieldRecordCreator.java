/*
 * Rebuilds a ThreeFieldRecord from a Parcel by reading first, second and third in the order
 * ThreeFieldRecord writes them.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ThreeFieldRecordCreator implements Parcelable.Creator<ThreeFieldRecord> {
    @Override
    public ThreeFieldRecord createFromParcel(Parcel in) {
        ThreeFieldRecord object = new ThreeFieldRecord();

        object.first = in.readString();
        object.second = in.readString();
        object.third = in.readString();

        return object;
    }

    @Override
    public ThreeFieldRecord[] newArray(int size) {
        return new ThreeFieldRecord[size];
    }
}
