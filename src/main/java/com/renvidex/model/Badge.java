package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A badge list entry of a home row (id, name, icon), carried in the Trip parcel.
 */
public class Badge implements Parcelable {

    public static final Parcelable.Creator<Badge> CREATOR = new BadgeCreator();

    String id;
    String name;
    String icon;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(icon);
    }
}
