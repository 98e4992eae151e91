/*
 * Rebuilds a ShowItem from a Parcel by reading id, title, date and time as four strings in that
 * order; the writer must use the same order.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VenueCreator implements Parcelable.Creator<ShowItem> {
    @Override
    public ShowItem createFromParcel(Parcel source) {
        ShowItem showItem = new ShowItem();
        showItem.id = source.readString();
        showItem.title = source.readString();
        showItem.date = source.readString();
        showItem.time = source.readString();
        return showItem;
    }

    @Override
    public ShowItem[] newArray(int size) {
        return new ShowItem[size];
    }
}
