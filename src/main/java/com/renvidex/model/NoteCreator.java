/*
 * Rebuilds an EventTab from a Parcel by reading id, title and content as three strings into its
 * package-visible fields; the writer must use the same order.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class NoteCreator implements Parcelable.Creator<EventTab> {
    @Override
    public EventTab createFromParcel(Parcel source) {
        EventTab eventTab = new EventTab();
        eventTab.id = source.readString();
        eventTab.title = source.readString();
        eventTab.content = source.readString();
        return eventTab;
    }

    @Override
    public EventTab[] newArray(int size) {
        return new EventTab[size];
    }
}
