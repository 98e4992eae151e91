/*
 * Carries one event of a listing. Every value can be set, but only the name, id and url have
 * getters and go into a parcel, and they are stored under fields named title and text. Code that
 * builds the object can fill all the listing values. Code that receives it through a parcel gets
 * only those three, because writeToParcel writes nothing else.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event handed to the event pager: name ("title"), id ("text") and url travel in the parcel, in
 * the order TagCreator reads them; the other listing values are kept while the list is built.
 */
public class EventShareModel implements Parcelable {

    /**
     * Android finds the creator through this exact public static field name.
     */
    public static final Parcelable.Creator<EventShareModel> CREATOR = new TagCreator();

    String title;
    String text;
    String url;
    String buttonText;
    String eventCategory;
    String eventCity;
    String eventCountry;
    String eventEndDate;
    String eventImage;
    String eventMapUrl;
    String eventStartDate;
    String eventType;
    String eventVenue;
    String favRoute;
    String maxTicketPrice;
    String minTicketPrice;
    String recurringType;
    String ticketCurrencyName;
    String timezoneName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes title, text and url and nothing more, so no other field set on this object is
        // carried in the parcel. Any field added here has to be read at the same point by
        // TagCreator, or the values after it shift.
        parcel.writeString(title);
        parcel.writeString(text);
        parcel.writeString(url);
    }

    /**
     * The accessor names describe the event while the values live in title (name) and text (id);
     * read the model through these accessors rather than by field name.
     */
    public String getEventName() {
        return title;
    }

    public void setEventName(String title) {
        this.title = title;
    }

    public String getEventId() {
        return text;
    }

    public void setEventId(String text) {
        this.text = text;
    }

    public String getEventUrl() {
        return url;
    }

    public void setEventUrl(String url) {
        this.url = url;
    }

    /**
     * The setters from here down store listing values that have no getter in this class and never
     * enter the parcel.
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public void setEventCity(String eventCity) {
        this.eventCity = eventCity;
    }

    public void setEventCountry(String eventCountry) {
        this.eventCountry = eventCountry;
    }

    public void setEventEndDate(String eventEndDate) {
        this.eventEndDate = eventEndDate;
    }

    public void setEventImage(String eventImage) {
        this.eventImage = eventImage;
    }

    public void setEventMapUrl(String eventMapUrl) {
        this.eventMapUrl = eventMapUrl;
    }

    public void setEventStartDate(String eventStartDate) {
        this.eventStartDate = eventStartDate;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setEventVenue(String eventVenue) {
        this.eventVenue = eventVenue;
    }

    public void setFavRoute(String favRoute) {
        this.favRoute = favRoute;
    }

    public void setMaxTicketPrice(String maxTicketPrice) {
        this.maxTicketPrice = maxTicketPrice;
    }

    public void setMinTicketPrice(String minTicketPrice) {
        this.minTicketPrice = minTicketPrice;
    }

    public void setRecurringType(String recurringType) {
        this.recurringType = recurringType;
    }

    public void setTicketCurrencyName(String ticketCurrencyName) {
        this.ticketCurrencyName = ticketCurrencyName;
    }

    public void setTimezoneName(String timezoneName) {
        this.timezoneName = timezoneName;
    }
}
