/*
 * Group is a named, typed entry that holds a list of Item children and is passed between
 * components as a Parcelable. writeToParcel writes eight strings and then the item list through
 * writeTypedList, which parcels each Item with its own writeToParcel; the reader behind CREATOR
 * must read them back in that same order. The accessors hand out and store the list and strings
 * without copying them.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Group implements Parcelable {
    public static final Parcelable.Creator<Group> CREATOR = new GroupCreator();

    String id;
    String name;
    String image;
    String description;
    String date;
    String time;
    String type;
    String code;
    /**
     * May be null; writeTypedList records a null list with a marker, so the reader recreates null
     * rather than an empty list.
     */
    ArrayList<Item> items;

    public String getName() {
        return this.name;
    }

    /**
     * Returns the live list, so changes a caller makes show up in this Group and in whatever is
     * parcelled next.
     */
    public ArrayList<Item> getItems() {
        return this.items;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(image);
        parcel.writeString(description);
        parcel.writeString(date);
        parcel.writeString(time);
        parcel.writeString(type);
        parcel.writeString(code);
        // Written last, so the items follow all eight strings in the parcel.
        parcel.writeTypedList(items);
    }


    public void setTime(String time) {
        this.time = time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getCode() {
        return code;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }
}
