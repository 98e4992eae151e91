/*
 * Reads three strings back into a new VideoInfo, so a video parcelled through its ThreeFieldInfo
 * fields returns as a VideoInfo rather than as its parent type.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoInfoCreator implements Parcelable.Creator<VideoInfo> {
    @Override
    public VideoInfo createFromParcel(Parcel in) {
        VideoInfo object = new VideoInfo();
        // First, second, third: the order ThreeFieldInfo.writeToParcel writes them.
        object.first = in.readString();
        object.second = in.readString();
        object.third = in.readString();
        return object;
    }

    @Override
    public VideoInfo[] newArray(int size) {
        return new VideoInfo[size];
    }
}
