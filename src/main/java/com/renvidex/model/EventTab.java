/*
 * Keeps one event-page tab as three strings and parcels them in the order id, title, content,
 * which NoteCreator must read back in turn. Several setter names write the same field, so
 * whichever alias runs last wins.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One custom tab of an event page (id, title, HTML content).
 */
public class EventTab implements Parcelable {

    /**
     * Public static CREATOR is the name Android looks up when unparceling.
     */
    public static final Parcelable.Creator<EventTab> CREATOR = new NoteCreator();

    String id;
    String title;
    String content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(content);
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Alias of setId; both write id, which has no getter here.
     */
    public void setTabId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getTabName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * setTitle, setTabTitle, setName and setTabName all overwrite title, and getTitle and
     * getTabName both read it.
     */
    public void setTabTitle(String title) {
        this.title = title;
    }

    public void setName(String title) {
        this.title = title;
    }

    public void setTabName(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTabContent(String content) {
        this.content = content;
    }
}
