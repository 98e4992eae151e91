/*
 * Holds the codes, resource ids and texts shown for one ViewState, and writes them to and reads
 * them from a Parcel. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order and with the same int or string types, ending with the state's enum name. A field
 * added to one must be added at the same position in the other.
 */
package com.renvidex.views.multiStateView;

import android.os.Parcel;
import android.os.Parcelable;

public class StateInfo implements Parcelable {

    public int errorCode;
    public int errorSubCode;
    public String errorMessage;

    public int iconResId;
    public String iconTitle;

    public int buttonResId;
    public String buttonText;

    public int emptyResId;
    public String emptyText;

    public int extraResId;
    public String extraText;
    public String extraDetail;

    public ViewState state;

    public static final Creator<StateInfo> CREATOR = new StateInfoCreator();

    public StateInfo(ViewState state) {
        this.state = state;
    }

    private StateInfo(Parcel in) {
        errorCode = in.readInt();
        errorSubCode = in.readInt();
        errorMessage = in.readString();

        iconResId = in.readInt();
        iconTitle = in.readString();

        buttonResId = in.readInt();
        buttonText = in.readString();

        emptyResId = in.readInt();
        emptyText = in.readString();

        extraResId = in.readInt();
        extraText = in.readString();
        extraDetail = in.readString();

        // The state is stored by name, not by code, so renaming a constant makes older parcels
        // fail here, because valueOf throws on an unknown name.
        state = ViewState.valueOf((in.readString()));
    }

    static StateInfo fromParcel(Parcel in) {
        return new StateInfo(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(errorCode);
        out.writeInt(errorSubCode);
        out.writeString(errorMessage);

        out.writeInt(iconResId);
        out.writeString(iconTitle);

        out.writeInt(buttonResId);
        out.writeString(buttonText);

        out.writeInt(emptyResId);
        out.writeString(emptyText);

        out.writeInt(extraResId);
        out.writeString(extraText);
        out.writeString(extraDetail);

        // This throws if state is null, so state must be set before the object is parceled.
        out.writeString(state.name());
    }
}
