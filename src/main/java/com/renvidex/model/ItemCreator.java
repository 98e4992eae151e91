/*
 * Rebuilds an Item by reading title, url and note as three strings, the order Item.writeToParcel
 * writes them, into its package-visible fields.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemCreator implements Parcelable.Creator<Item> {
    @Override
    public Item createFromParcel(Parcel source) {
        Item item = new Item();
        item.title = source.readString();
        item.url = source.readString();
        item.note = source.readString();
        return item;
    }

    @Override
    public Item[] newArray(int size) {
        return new Item[size];
    }
}
