package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupCreator implements Parcelable.Creator<Group> {
    @Override
    public Group createFromParcel(Parcel source) {
        Group obj = new Group();
        // The order in which Group.writeToParcel writes them; a list written as null reads back
        // as null.
        obj.id = source.readString();
        obj.name = source.readString();
        obj.image = source.readString();
        obj.description = source.readString();
        obj.date = source.readString();
        obj.time = source.readString();
        obj.type = source.readString();
        obj.code = source.readString();
        obj.items = source.createTypedArrayList(Item.CREATOR);
        return obj;
    }

    @Override
    public Group[] newArray(int size) {
        return new Group[size];
    }
}
