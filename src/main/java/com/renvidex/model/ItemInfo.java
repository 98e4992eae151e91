/*
 * Parcelable item of five strings (code, title, label, detail, note), each with a getter and a
 * setter. Instances are rebuilt through the ItemInfoCreator held in CREATOR.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemInfo implements Parcelable {

    String code;
    String label;
    String title;
    String detail;
    String note;

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getNote() {
        return note;
    }

    public ItemInfo() {


    }

    public static final Creator<ItemInfo> CREATOR = new ItemInfoCreator();

    /**
     * The parcel layout puts title before label, the reverse of their declaration order. Any
     * reader must take the second string as title and the third as label, or the two swap.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(code);
        out.writeString(title);
        out.writeString(label);
        out.writeString(detail);
        out.writeString(note);

    }

    /**
     * Returns 0 because the parcel holds only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCode() {
        return code;
    }

}
