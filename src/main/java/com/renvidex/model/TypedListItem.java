/*
 * Named Parcelable list of SevenFieldInfo, the middle level under TypedListHolder.
 * TypedItemCreator reads back its name and then its list, matching the write order.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TypedListItem implements Parcelable {

    String name;

    public ArrayList<SevenFieldInfo> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    ArrayList<SevenFieldInfo> items;

    public TypedListItem() {
     }

    public static final Creator<TypedListItem> CREATOR = new TypedItemCreator();

     /**
      * writeTypedList writes the size and then each element. A null items list is written as a
      * null marker and read back as null.
      */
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
    public void setItems(ArrayList<SevenFieldInfo> items) {
        this.items = items;
    }

}
