/*
 * Holds the ten strings of an offer and passes them as a Parcelable. writeToParcel writes all ten
 * in declaration order, and EventSummary2Creator reads them back in that order. The getters are
 * named for the offer (getEventName, getCouponCode, getDiscountType, getLocation, getImageUrl),
 * while the setters follow the field names, so each pair maps a differently named getter onto one
 * field. id and venue are set and parceled but have no getter.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A public offer of the home screen: the event it is for (title, id, url, city, organiser image),
 * the coupon code and its amount with the discount mode ("1" = flat amount, "2" = percent). The
 * "EarlyBirds" row carries the number of early-bird events as its amount.
 */
public class EventSummary2 implements Parcelable {

    public static final Parcelable.Creator<EventSummary2> CREATOR = new EventSummary2Creator();

    String id;
    String title;
    String amount;
    String code;
    String eventId;
    String url;
    String mode;
    String city;
    String venue;
    String orgImage;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order is id, title, amount, code, eventId, url, mode, city, venue, orgImage;
        // EventSummary2Creator must read in this same order.
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(amount);
        parcel.writeString(code);
        parcel.writeString(eventId);
        parcel.writeString(url);
        parcel.writeString(mode);
        parcel.writeString(city);
        parcel.writeString(venue);
        parcel.writeString(orgImage);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Kept as unparsed text. For the "EarlyBirds" row it holds a count, not money, and for other
     * rows mode decides whether it is a flat sum or a percent.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCouponCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the raw mode string; nothing here checks that it is "1" or "2", so any other value
     * passes through unchanged.
     */
    public String getDiscountType() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getLocation() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getImageUrl() {
        return orgImage;
    }

    public void setOrgImage(String orgImage) {
        this.orgImage = orgImage;
    }
}
