/*
 * Rebuilds an EventSummary2 from a parcel by reading its ten strings straight into its
 * package-visible fields, and supplies typed arrays of it.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class EventSummary2Creator implements Parcelable.Creator<EventSummary2> {
    @Override
    public EventSummary2 createFromParcel(Parcel source) {
        // A fresh instance per read, so nothing is shared between unparceled copies.
        EventSummary2 obj = new EventSummary2();
        // The order in which EventSummary2.writeToParcel writes them.
        obj.id = source.readString();
        obj.title = source.readString();
        obj.amount = source.readString();
        obj.code = source.readString();
        obj.eventId = source.readString();
        obj.url = source.readString();
        obj.mode = source.readString();
        obj.city = source.readString();
        obj.venue = source.readString();
        obj.orgImage = source.readString();
        return obj;
    }

    @Override
    public EventSummary2[] newArray(int size) {
        // Called by Parcel to size arrays of EventSummary2; every slot starts null.
        return new EventSummary2[size];
    }
}
