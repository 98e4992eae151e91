package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A titled list of Group entries passed as a Parcelable.
 */
public class Plan implements Parcelable {

    public static final Parcelable.Creator<Plan> CREATOR = new PlanCreator();

    String title;
    ArrayList<Group> groups;

    public String getTitle() {
        return this.title;
    }

    public ArrayList<Group> getGroups() {
        return this.groups;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeTypedList(groups);
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setGroups(ArrayList<Group> groups) {
        this.groups = groups;
    }

    /**
     * The event fragment parses the schedule's venues as ScheduleVenue, a Group; they are kept as
     * the groups the schedule view reads.
     */
    public void setVenues(ArrayList<ScheduleVenue> venues) {
        this.groups = venues == null ? null : new ArrayList<Group>(venues);
    }
}
