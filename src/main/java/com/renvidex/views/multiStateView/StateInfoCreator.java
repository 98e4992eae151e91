/*
 * Parcelable creator for StateInfo: createFromParcel leaves all reading to StateInfo.fromParcel,
 * and newArray allocates a typed array.
 */
package com.renvidex.views.multiStateView;

import android.os.Parcel;
import android.os.Parcelable;

final class StateInfoCreator implements Parcelable.Creator<StateInfo> {

    @Override
    public StateInfo createFromParcel(Parcel in) {
        return StateInfo.fromParcel(in);
    }

    @Override
    public StateInfo[] newArray(int size) {
        return new StateInfo[size];
    }
}
