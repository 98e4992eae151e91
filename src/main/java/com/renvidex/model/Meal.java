package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A popular organiser of the home screen: first..fourth are its id, logo, profile url (the page
 * name the organiser screen opens) and display name, in the order MealCreator reads them.
 */
public class Meal implements Parcelable {

    public static final Parcelable.Creator<Meal> CREATOR = new MealCreator();

    String first;
    String second;
    String third;
    String fourth;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        parcel.writeString(fourth);
    }

    public void setId(String first) {
        this.first = first;
    }

    public String getImageUrl() {
        return second;
    }

    public void setLogo(String second) {
        this.second = second;
    }

    public String getOrganiserName() {
        return third;
    }

    public void setProfileUrl(String third) {
        this.third = third;
    }

    public String getDisplayName() {
        return fourth;
    }

    public void setName(String fourth) {
        this.fourth = fourth;
    }
}
