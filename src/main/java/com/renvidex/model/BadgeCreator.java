/*
 * Rebuilds a Badge from a Parcel by reading its id, name and icon as three strings, in the order
 * the writer must have used.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BadgeCreator implements Parcelable.Creator<Badge> {
    @Override
    public Badge createFromParcel(Parcel source) {
        Badge badge = new Badge();
        badge.id = source.readString();
        badge.name = source.readString();
        badge.icon = source.readString();
        return badge;
    }

    @Override
    public Badge[] newArray(int size) {
        return new Badge[size];
    }
}
