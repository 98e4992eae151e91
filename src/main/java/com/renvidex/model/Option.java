package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A key and value pair with no setters. Its fields are package-private so OptionCreator can fill
 * them.
 */
public class Option implements Parcelable {
    public static final Parcelable.Creator<Option> CREATOR = new OptionCreator();

    String key;
    String value;

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(key);
        parcel.writeString(value);
    }

    /**
     * A tax row of an order: its name is the key and its amount the value.
     */
    public String getName() {
        return key;
    }

    public String getAmount() {
        return value;
    }
}
