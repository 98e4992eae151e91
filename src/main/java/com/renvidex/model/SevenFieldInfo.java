/*
 * Parcelable record of seven strings, written in field order and read back by SevenFieldCreator.
 * TypedListItem parcels lists of it. first and second have neither getter nor setter here, so in
 * this class they are filled only by the creator's direct field assignment.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SevenFieldInfo implements Parcelable {

    String first;

    public String getSixth() {
        return sixth;
    }

    public String getFifth() {
        return fifth;
    }

    public String getSeventh() {
        return seventh;
    }

    public String getThird() {
        return third;
    }

    public String getFourth() {
        return fourth;
    }

    String second;
    String third;
    String fourth;
    String fifth;
    String sixth;
    String seventh;

    public SevenFieldInfo() {
     }

    public static final Creator<SevenFieldInfo> CREATOR = new SevenFieldCreator();

     /**
      * An instance filled only through setters writes null for first and second, and those come
      * back as null after the round trip.
      */
     @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(first);
        out.writeString(second);
        out.writeString(third);
        out.writeString(fourth);
        out.writeString(fifth);
        out.writeString(sixth);
        out.writeString(seventh);

     }

    /**
     * Returns 0 because only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setSeventh(String seventh) {
        this.seventh = seventh;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }

    public void setFifth(String fifth) {
        this.fifth = fifth;
    }


    public void setSixth(String sixth) {
        this.sixth = sixth;
    }

}
