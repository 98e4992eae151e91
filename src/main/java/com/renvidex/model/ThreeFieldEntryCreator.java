/*
 * Rebuilds a ThreeFieldEntry from a Parcel by reading first, second and third, the order
 * ThreeFieldEntry.writeToParcel uses.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ThreeFieldEntryCreator implements Parcelable.Creator<ThreeFieldEntry> {
    @Override
    public ThreeFieldEntry createFromParcel(Parcel in) {
        ThreeFieldEntry object = new ThreeFieldEntry();

        object.first = in.readString();
        object.second = in.readString();
        object.third = in.readString();

        return object;
    }

    @Override
    public ThreeFieldEntry[] newArray(int size) {
        return new ThreeFieldEntry[size];
    }
}
