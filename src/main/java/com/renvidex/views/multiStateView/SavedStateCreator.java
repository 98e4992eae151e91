/*
 * Rebuilds MultiStateSavedState objects from a Parcel by handing it to
 * MultiStateSavedState.fromParcel, and allocates typed arrays on request.
 */
package com.renvidex.views.multiStateView;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<MultiStateSavedState> {

    @Override
    public MultiStateSavedState createFromParcel(Parcel in) {
        return MultiStateSavedState.fromParcel(in);
    }

    @Override
    public MultiStateSavedState[] newArray(int size) {
        return new MultiStateSavedState[size];
    }
}
