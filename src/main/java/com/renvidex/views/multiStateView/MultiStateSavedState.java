/*
 * Keeps a StateInfo alongside the view's superclass saved state so it survives a save and restore
 * cycle. The superclass state is written first and the StateInfo after it, and the Parcel
 * constructor reads them back in that same order.
 */
package com.renvidex.views.multiStateView;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class MultiStateSavedState extends View.BaseSavedState {
    StateInfo stateInfo;


    public MultiStateSavedState(Parcelable superState) {
        super(superState);
    }

    private MultiStateSavedState(Parcel in) {
        super(in);
        // This must come after super(in), because the superclass data sits before the StateInfo in
        // the parcel.
        stateInfo = in.readParcelable(StateInfo.class.getClassLoader());
    }

    static MultiStateSavedState fromParcel(Parcel in) {
        return new MultiStateSavedState(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(stateInfo, flags);
    }

    public static final Parcelable.Creator<MultiStateSavedState> CREATOR
            = new SavedStateCreator();
}
