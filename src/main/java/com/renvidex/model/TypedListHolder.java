/*
 * Named Parcelable list of TypedListItem. Parcelling a holder nests two levels: each item writes
 * its name and its own SevenFieldInfo list. ListHolderCreator reads it back in the same order.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TypedListHolder implements Parcelable {

    String name;

    public ArrayList<TypedListItem> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    ArrayList<TypedListItem> items;

    public TypedListHolder() {
     }

    public static final Creator<TypedListHolder> CREATOR = new ListHolderCreator();

     @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeTypedList(items);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setName(String name) {
        this.name = name;
    }
    /**
     * Keeps the caller's list object itself, so later changes to that list show in getItems and in
     * the next parcel.
     */
    public void setItems(ArrayList<TypedListItem> items) {
        this.items = items;
    }

}
