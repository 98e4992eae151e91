/*
 * Rebuilds an Option by reading key and then value, the order Option.writeToParcel writes them,
 * into its package-visible fields.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class OptionCreator implements Parcelable.Creator<Option> {
    @Override
    public Option createFromParcel(Parcel source) {
        Option option = new Option();
        option.key = source.readString();
        option.value = source.readString();
        return option;
    }

    @Override
    public Option[] newArray(int size) {
        return new Option[size];
    }
}
