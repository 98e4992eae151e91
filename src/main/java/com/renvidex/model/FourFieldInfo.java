/*
 * Parcelable record of four strings. They are written in declaration order and rebuilt by
 * FourFieldCreator, which sets the package-private fields directly. Only first has a getter.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FourFieldInfo implements Parcelable {

    String first;

    public String getFirst() {
        return first;
    }

    String second;
    String third;
    String fourth;

    public FourFieldInfo() {
     }

    public static final Creator<FourFieldInfo> CREATOR = new FourFieldCreator();

     /**
      * Null is allowed for any field: writeString records a null and readString returns null for
      * it, so a null round-trips as null.
      */
     @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(first);
        out.writeString(second);
        out.writeString(third);
        out.writeString(fourth);

     }

    /**
     * Returns 0 because only strings are written, no file descriptors.
     */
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

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }

    public void setSecond(String second) {
        this.second = second;
    }

}
