/*
 * Rebuilds a Banner from a Parcel by reading its three strings in write order. newArray makes a
 * typed array of the requested size, for Parcel's array reads.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BannerCreator implements Parcelable.Creator<Banner> {
    @Override
    public Banner createFromParcel(Parcel source) {
        Banner obj = new Banner();
        // The order in which Banner.writeToParcel writes them.
        obj.image = source.readString();
        obj.bannerFor = source.readString();
        obj.url = source.readString();
        return obj;
    }

    @Override
    public Banner[] newArray(int size) {
        return new Banner[size];
    }
}
