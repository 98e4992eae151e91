/*
 * Rebuilds an EventShareModel from a Parcel by reading title, text and url as three strings, in
 * that order, into its package-visible fields; newArray gives the typed array that Parcel needs.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TagCreator implements Parcelable.Creator<EventShareModel> {
    @Override
    public EventShareModel createFromParcel(Parcel source) {
        EventShareModel eventShareModel = new EventShareModel();
        eventShareModel.title = source.readString();
        eventShareModel.text = source.readString();
        eventShareModel.url = source.readString();
        return eventShareModel;
    }

    @Override
    public EventShareModel[] newArray(int size) {
        return new EventShareModel[size];
    }
}
