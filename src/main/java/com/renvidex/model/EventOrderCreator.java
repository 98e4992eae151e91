/*
 * Rebuilds an EventOrder from a parcel by reading its five strings straight into its
 * package-visible fields, and makes typed arrays of it.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class EventOrderCreator implements Parcelable.Creator<EventOrder> {
    @Override
    public EventOrder createFromParcel(Parcel source) {
        EventOrder obj = new EventOrder();
        // The order in which EventOrder.writeToParcel writes them.
        obj.orderId = source.readString();
        obj.eventId = source.readString();
        obj.eventName = source.readString();
        obj.amount = source.readString();
        obj.currencyName = source.readString();
        return obj;
    }

    @Override
    public EventOrder[] newArray(int size) {
        // Used by Parcel when it reads arrays of EventOrder; every slot starts null.
        return new EventOrder[size];
    }
}
