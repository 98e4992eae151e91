/*
 * Rebuilds a TypedListItem from a Parcel: its name, then a list of SevenFieldInfo decoded with
 * that class's CREATOR. A null list comes back as null.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TypedItemCreator implements Parcelable.Creator<TypedListItem> {
    @Override
    public TypedListItem createFromParcel(Parcel in) {
        TypedListItem object = new TypedListItem();
        object.name = in.readString();
        object.items = in.createTypedArrayList(SevenFieldInfo.CREATOR);
        return object;
    }

    @Override
    public TypedListItem[] newArray(int size) {
        return new TypedListItem[size];
    }
}
