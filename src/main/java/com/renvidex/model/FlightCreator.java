/*
 * Rebuilds a Flight from its three parceled strings in write order, and makes typed arrays of it.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FlightCreator implements Parcelable.Creator<Flight> {
    @Override
    public Flight createFromParcel(Parcel source) {
        Flight obj = new Flight();
        // The order in which Flight.writeToParcel writes them.
        obj.offerName = source.readString();
        obj.displayImage = source.readString();
        obj.description = source.readString();
        return obj;
    }

    @Override
    public Flight[] newArray(int size) {
        // Array slots start null; Parcel fills them.
        return new Flight[size];
    }
}
