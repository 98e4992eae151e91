package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The check-in count of one ticket of an order: the ticket's key (the name under which the check-in
 * summary lists it, sent back as peyterm[key]) and how many of its tickets are checked in.
 */
public class CheckInCountModel implements Parcelable {

    public static final Parcelable.Creator<CheckInCountModel> CREATOR
            = new CheckInCountModelCreator();

    String name;
    int count;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeInt(count);
    }

    public String getName() {
        return name;
    }

    public String getTicketId() {
        return name;
    }

    public String getTicketType() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTicketId(String name) {
        this.name = name;
    }

    public void setTicketType(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public int getCheckInCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCheckInCount(int count) {
        this.count = count;
    }
}
