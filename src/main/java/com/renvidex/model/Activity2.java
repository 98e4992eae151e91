/*
 * Parcelable city entry with a name and a distance, written in that order and rebuilt by
 * Activity2Creator. getName and getLocation both return the city name, and the distance can only
 * be set, not read, through this class.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A nearby city of the home screen ("NearBy"): its name and distance.
 */
public class Activity2 implements Parcelable {

    /**
     * Android looks up a public static field named CREATOR to rebuild parcelled instances, so the
     * name must stay.
     */
    public static final Parcelable.Creator<Activity2> CREATOR = new Activity2Creator();

    String cityName;
    double distance;

    @Override
    public int describeContents() {
        // Holds no file descriptors, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order is the contract: Activity2Creator reads the string first, then the double.
        parcel.writeString(cityName);
        parcel.writeDouble(distance);
    }

    public String getName() {
        return cityName;
    }

    /**
     * Same value as getName; there is no separate location field.
     */
    public String getLocation() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
