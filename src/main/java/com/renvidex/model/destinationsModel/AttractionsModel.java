/*
 * Holds one home-screen destination as four strings and parcels them in the order destinationId,
 * title, url, imageUrl, which AttractionsModelCreator reads back.
 */
package com.renvidex.model.destinationsModel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A top destination of the home screen: destination id, title, url and image.
 */
public class AttractionsModel implements Parcelable {

    public static final Parcelable.Creator<AttractionsModel> CREATOR
            = new AttractionsModelCreator();

    /**
     * destinationId and url have setters but no getters; outside the package their values travel
     * only inside the parcel.
     */
    String destinationId;
    String title;
    String url;
    String imageUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Changing this sequence without changing AttractionsModelCreator shifts every field by
        // one on read.
        parcel.writeString(destinationId);
        parcel.writeString(title);
        parcel.writeString(url);
        parcel.writeString(imageUrl);
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
