/*
 * Rebuilds a MediaItem2 from five parceled strings, in the order its writeToParcel uses.
 * MediaItem's imageUrl field is not among them; MediaItem2 takes its image url from url, which is.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MediaItem2Creator implements Parcelable.Creator<MediaItem2> {
    @Override
    public MediaItem2 createFromParcel(Parcel source) {
        MediaItem2 item = new MediaItem2();
        // Id, url, title, description, type: the order in which MediaItem2.writeToParcel writes
        // them.
        item.id = source.readString();
        item.url = source.readString();
        item.title = source.readString();
        item.description = source.readString();
        item.type = source.readString();
        return item;
    }

    @Override
    public MediaItem2[] newArray(int size) {
        // Slots start null; Parcel fills them when it reads arrays.
        return new MediaItem2[size];
    }
}
