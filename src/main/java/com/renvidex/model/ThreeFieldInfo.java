/*
 * Parcelable triple of strings with two sets of setters. The generic setFirst, setSecond and
 * setThird, and the named setName, setImage and setIcon, write the same three fields, so whichever
 * call runs last wins. ThreeFieldCreator restores an instance from a parcel.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ThreeFieldInfo implements Parcelable {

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

    public ThreeFieldInfo() {
     }

    public static final Creator<ThreeFieldInfo> CREATOR = new ThreeFieldCreator();

     /**
      * Writes in the order first, second, third. For a category filled through setName, setImage
      * and setIcon, that puts name, image and icon at positions one, two and three.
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

    /**
     * Shares its field with setName; calling both keeps only the later value.
     */
    public void setFirst(String first) {
        this.first = first;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    /**
     * A home-screen category: name in first, image in second, icon in third, the fields the
     * category row reads.
     */
    public void setName(String name) {
        this.first = name;
    }

    public void setImage(String image) {
        this.second = image;
    }

    public void setIcon(String icon) {
        this.third = icon;
    }
}
