package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record of three strings, written in field order through the TripleInfoCreator held in
 * CREATOR. Only first and second have getters; third can be set and is parcelled, but is never
 * read back here.
 */
public class TripleInfo implements Parcelable {

    String first;

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    String second;
    String third;

    public TripleInfo() {
     }

    public static final Creator<TripleInfo> CREATOR = new TripleInfoCreator();

    /**
     * Three writes whether or not the fields are null, so the reading side must always consume
     * exactly three strings.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(first);
        out.writeString(second);
        out.writeString(third);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setThird(String third) {
        this.third = third;
    }

}
