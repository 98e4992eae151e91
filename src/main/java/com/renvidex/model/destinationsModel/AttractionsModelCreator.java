/*
 * Builds an AttractionsModel from a parcel by reading its four strings into the package-access
 * fields, and allocates arrays of it for the platform.
 */
package com.renvidex.model.destinationsModel;

import android.os.Parcel;
import android.os.Parcelable;

final class AttractionsModelCreator implements Parcelable.Creator<AttractionsModel> {
    @Override
    public AttractionsModel createFromParcel(Parcel source) {
        AttractionsModel obj = new AttractionsModel();
        // The order in which AttractionsModel.writeToParcel writes them.
        obj.destinationId = source.readString();
        obj.title = source.readString();
        obj.url = source.readString();
        obj.imageUrl = source.readString();
        return obj;
    }

    @Override
    public AttractionsModel[] newArray(int size) {
        // Slots start null until the platform fills them.
        return new AttractionsModel[size];
    }
}
