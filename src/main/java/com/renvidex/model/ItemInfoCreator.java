/*
 * Rebuilds an ItemInfo by reading five strings from the parcel into its package-visible fields,
 * and supplies typed arrays of it. Each read builds a fresh ItemInfo.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemInfoCreator implements Parcelable.Creator<ItemInfo> {
    @Override
    public ItemInfo createFromParcel(Parcel source) {
        ItemInfo obj = new ItemInfo();
        // Code, title, label, detail, note: the order in which ItemInfo.writeToParcel writes them.
        obj.code = source.readString();
        obj.title = source.readString();
        obj.label = source.readString();
        obj.detail = source.readString();
        obj.note = source.readString();
        return obj;
    }

    @Override
    public ItemInfo[] newArray(int size) {
        // Used by Parcel for typed arrays; slots start null.
        return new ItemInfo[size];
    }
}
