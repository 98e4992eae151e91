/*
 * Rebuilds an Itinerary by reading id, name, city and country as strings and then the stops list,
 * in the order Itinerary.writeToParcel writes them.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ItineraryCreator implements Parcelable.Creator<Itinerary> {
    @Override
    public Itinerary createFromParcel(Parcel source) {
        Itinerary itinerary = new Itinerary();
        itinerary.id = source.readString();
        itinerary.name = source.readString();
        itinerary.city = source.readString();
        itinerary.country = source.readString();
        // createTypedArrayList rebuilds each element with TwoFieldInfo.CREATOR and returns null
        // when a null list was written.
        itinerary.stops = source.createTypedArrayList(TwoFieldInfo.CREATOR);
        return itinerary;
    }

    @Override
    public Itinerary[] newArray(int size) {
        return new Itinerary[size];
    }
}
