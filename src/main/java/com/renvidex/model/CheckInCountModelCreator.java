/*
 * Rebuilds a CheckInCountModel from a Parcel, reading the name string before the count int.
 * Reading them in any other order would misread the parcel. newArray returns an array of nulls of
 * the given size.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CheckInCountModelCreator implements Parcelable.Creator<CheckInCountModel> {
    @Override
    public CheckInCountModel createFromParcel(Parcel source) {
        CheckInCountModel obj = new CheckInCountModel();
        // The order in which CheckInCountModel.writeToParcel writes them.
        obj.name = source.readString();
        obj.count = source.readInt();
        return obj;
    }

    @Override
    public CheckInCountModel[] newArray(int size) {
        return new CheckInCountModel[size];
    }
}
