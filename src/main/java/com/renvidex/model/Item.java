/*
 * Item is a title, url and note triple that is parcelled on its own or inside a Group's typed
 * list.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Item implements Parcelable {
    public static final Parcelable.Creator<Item> CREATOR = new ItemCreator();
    String title;

    String url;

    String note;

    public String getNote() {
        return note;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes the three strings in the order ItemCreator reads them; title, url and note must
        // keep this order on both sides.
        parcel.writeString(title);
        parcel.writeString(url);
        parcel.writeString(note);
    }


    public void setNote(String note) {
        this.note = note;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
