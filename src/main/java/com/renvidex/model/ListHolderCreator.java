/*
 * Rebuilds a TypedListHolder from a Parcel: first the name string, then its item list decoded with
 * TypedListItem.CREATOR.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ListHolderCreator implements Parcelable.Creator<TypedListHolder> {
    @Override
    public TypedListHolder createFromParcel(Parcel in) {
        TypedListHolder object = new TypedListHolder();
        object.name = in.readString();
        // If a null list was written, createTypedArrayList returns null, so items can come back
        // null.
        object.items = in.createTypedArrayList(TypedListItem.CREATOR);
        return object;
    }

    @Override
    public TypedListHolder[] newArray(int size) {
        return new TypedListHolder[size];
    }
}
