package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Two-string Parcelable. Fields default to null and are parceled as null when unset.
 */
public class TwoFieldInfo implements Parcelable {

    String first;
    String second;

    public TwoFieldInfo() {
     }

    public static final Creator<TwoFieldInfo> CREATOR = new TwoFieldCreator();

     /**
      * The order first, second must match TwoFieldCreator.
      */
     @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(first);
        out.writeString(second);

     }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    /*
     * A tax line of a charge keeps its name in first and its amount in second; the screens set and
     * read them under these names.
     */
    public void setKey(String key) {
        this.first = key;
    }

    public void setValue(String value) {
        this.second = value;
    }

    public String getName() {
        return first;
    }

    public String getAmount() {
        return second;
    }
}
