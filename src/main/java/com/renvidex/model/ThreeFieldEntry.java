/*
 * Parcelable record of three strings, written in field order and rebuilt by
 * ThreeFieldEntryCreator. second can be set but has no getter, so it is read back only through the
 * parcel.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ThreeFieldEntry implements Parcelable {

    String first;

    public String getThird() {
        return third;
    }

    public String getFirst() {
        return first;
    }

    String second;

    String third;

    public ThreeFieldEntry() {
     }

    public static final Creator<ThreeFieldEntry> CREATOR = new ThreeFieldEntryCreator();

     /**
      * Always three positional writes. A null field is written as null and restored as null.
      */
     @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(first);
        out.writeString(second);
        out.writeString(third);

     }

    /**
     * Returns 0 because the parcel holds only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

}
