/*
 * Carries one show as four strings and can be passed between Android components as a Parcelable.
 * Getters and setters under several names each map to one of the four fields.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One show of an event ("eventshowlist", keyed by show id): its name, start ("date") and end
 * ("time").
 */
public class ShowItem implements Parcelable {

    /**
     * Unparceling uses VenueCreator, which has to read the four strings in the same order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<ShowItem> CREATOR = new VenueCreator();

    String id;
    String title;
    String date;
    String time;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, title, date and time in that order. Changing the order or adding a field needs
     * the same change on the reading side.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(date);
        parcel.writeString(time);
    }

    public String getId() {
        return id;
    }

    public String getShowId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShowId(String id) {
        this.id = id;
    }

    public String getName() {
        return title;
    }

    public String getShowName() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public void setName(String title) {
        this.title = title;
    }

    public void setShowName(String title) {
        this.title = title;
    }

    /**
     * The start time is stored in date, so getStartTime and getDate return the same value.
     */
    public String getStartTime() {
        return date;
    }

    public String getDate() {
        return date;
    }

    public void setStartTime(String date) {
        this.date = date;
    }

    /**
     * The end time is stored in time.
     */
    public String getEndTime() {
        return time;
    }

    public void setEndTime(String time) {
        this.time = time;
    }
}
