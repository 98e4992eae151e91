package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo (event "imageslist", organiser photos, profile picture, tour photos): a MediaItem whose
 * image url (imgpath / photo url) is its url and whose text is its title. Passed to the photo
 * gallery as a Parcelable.
 */
public class MediaItem2 extends MediaItem implements Parcelable {

    public static final Parcelable.Creator<MediaItem2> CREATOR = new MediaItem2Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(url);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(type);
    }

    public String getItemId() {
        return id;
    }

    public void setText(String text) {
        this.title = text;
    }

    public void setCaption(String caption) {
        this.description = caption;
    }

    public void setPhotoUrl(String photoUrl) {
        this.url = photoUrl;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        this.url = imageUrl;
    }

    @Override
    public String getImageUrl() {
        return url;
    }

}
