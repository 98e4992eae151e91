/*
 * Parcelable record of three strings with a getter and a setter for each, written in field order
 * and rebuilt by ThreeFieldRecordCreator.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ThreeFieldRecord implements Parcelable {

    String first;

    public String getFirst() {
        return first;
    }

    public String getThird() {
        return third;
    }

    public String getSecond() {
        return second;
    }

    String second;

    String third;

    public ThreeFieldRecord() {
     }

    public static final Creator<ThreeFieldRecord> CREATOR = new ThreeFieldRecordCreator();

     /**
      * Each field goes out as one string, so a record of three nulls still writes three entries
      * and reads back as three nulls.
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

    public void setThird(String third) {
        this.third = third;
    }

    public void setSecond(String second) {
        this.second = second;
    }


}
