/*
 * Keeps an offer's name, image and description and parcels them in that order, which FlightCreator
 * reads back. The getters are named for display (getName, getImageUrl), while the setters follow
 * the field names.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An offer card of the home screen: offer name, display image and description.
 */
public class Flight implements Parcelable {

    public static final Parcelable.Creator<Flight> CREATOR = new FlightCreator();

    String offerName;
    String displayImage;
    String description;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order is offerName, displayImage, description; it must match FlightCreator's reads one
        // for one.
        parcel.writeString(offerName);
        parcel.writeString(displayImage);
        parcel.writeString(description);
    }

    public String getName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public String getImageUrl() {
        return displayImage;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
