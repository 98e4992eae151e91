/*
 * Holds one banner's image, target kind and url as Strings, and carries them through an Android
 * Parcel. writeToParcel writes image, bannerFor and url in that order, and BannerCreator reads
 * them back in the same order. Adding or reordering a field therefore needs the same change in
 * both places.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A home-screen banner: its image, what it leads to ("banner_for": event, flights, experiences,
 * ...) and its url.
 */
public class Banner implements Parcelable {

    public static final Parcelable.Creator<Banner> CREATOR = new BannerCreator();

    String image;
    String bannerFor;
    String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(image);
        parcel.writeString(bannerFor);
        parcel.writeString(url);
    }

    public String getImageUrl() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return bannerFor;
    }

    public void setBannerFor(String bannerFor) {
        this.bannerFor = bannerFor;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
