/*
 * Event is an event record that Gson parses from JSON and that Android components pass to each
 * other as a Parcelable. Gson fills the package-visible fields by the lowercase keys in
 * @SerializedName, and EventCreator, in the same package, assigns those fields directly when
 * unparcelling. writeToParcel and EventCreator.createFromParcel must move the same twenty strings
 * in the same order. The getters and setters only read or store one field each and do no checking
 * or conversion, so any field may be null.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Event implements Parcelable {

    @Expose
    @SerializedName("eventname")
    String eventName;

    @Expose
    @SerializedName("eventimage")
    String eventImage;

    @Expose
    @SerializedName("eventoptimizeimage")
    String eventOptimizedImage;

    @Expose
    @SerializedName("eventtype")
    String eventType;

    @Expose
    @SerializedName("eventvenue")
    String eventVenue;

    @Expose
    @SerializedName("eventcity")
    String eventCity;

    @Expose
    @SerializedName("eventcountry")
    String eventCountry;


    @Expose
    @SerializedName("recurring_type")
    String recurringType;

    @Expose
    @SerializedName("eventid")
    String eventId;

    @Expose
    @SerializedName("eventstartdate")
    String eventStartDate;

    @Expose
    @SerializedName("eventenddate")
    String eventEndDate;

    @Expose
    @SerializedName("timezonename")
    String timezoneName;

    @Expose
    @SerializedName("eventurl")
    String eventUrl;


    /**
     * Prices are kept as the raw strings from the JSON; nothing here parses them, so a missing
     * price stays null.
     */
    @Expose
    @SerializedName("min_ticket_price")
    String minTicketPrice;

    @Expose
    @SerializedName("max_ticket_price")
    String maxTicketPrice;


    @Expose
    @SerializedName("ticketcurrencyname")
    String ticketCurrencyName;

    @Expose
    @SerializedName("eventcategory")
    String eventCategory;

    @Expose
    @SerializedName("favroute")
    String favRoute;

    @Expose
    @SerializedName("buttontext")
    String buttonText;

    @Expose
    @SerializedName("eventmapurl")
    String eventMapUrl;

    /**
     * Android looks up this public static CREATOR field by name to unparcel an Event, and it
     * delegates to EventCreator.
     */
    public static final Parcelable.Creator<Event> CREATOR = new EventCreator();

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is not the declaration order (eventType comes second, eventEndDate near
        // the end); EventCreator reads in this same order, so the two must change together.
        parcel.writeString(eventName);
        parcel.writeString(eventType);
        parcel.writeString(eventImage);
        parcel.writeString(eventOptimizedImage);
        parcel.writeString(eventVenue);
        parcel.writeString(eventCity);
        parcel.writeString(eventCountry);
        parcel.writeString(eventId);
        parcel.writeString(eventStartDate);
        parcel.writeString(timezoneName);
        parcel.writeString(eventUrl);
        parcel.writeString(eventCategory);
        parcel.writeString(favRoute);
        parcel.writeString(buttonText);
        parcel.writeString(eventMapUrl);
        // The last five strings follow eventMapUrl; a new field belongs after ticketCurrencyName
        // here and at the end of EventCreator.
        parcel.writeString(eventEndDate);
        parcel.writeString(minTicketPrice);
        parcel.writeString(maxTicketPrice);
        parcel.writeString(recurringType);
        parcel.writeString(ticketCurrencyName);
    }


    /**
     * Setters store the given reference as it is, including null or empty strings; nothing is
     * validated.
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

    public void setFavRoute(String favRoute) {
        this.favRoute = favRoute;
    }

    /**
     * Getters return the stored value, which is null when neither Gson, a setter nor the parcel
     * supplied one.
     */
    public String getEventCountry() {
        return eventCountry;
    }

    public String getFavRoute() {
        return favRoute;
    }

    public void setEventMapUrl(String eventMapUrl) {
        this.eventMapUrl = eventMapUrl;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    /**
     * The start date is returned as the raw string; its format and the zone in timezoneName are
     * not interpreted here.
     */
    public String getEventStartDate() {
        return eventStartDate;
    }

    public void setTimezoneName(String timezoneName) {
        this.timezoneName = timezoneName;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * Returns the raw price string, for example "25.00" or null; a caller that needs a number must
     * parse it.
     */
    public String getMinTicketPrice() {
        return minTicketPrice;
    }

    public String getRecurringType() {
        return recurringType;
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

    public String getEventCategory() {
        return eventCategory;
    }

    public String getEventCity() {
        return eventCity;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventImage(String eventImage) {
        this.eventImage = eventImage;
    }

    /**
     * The event id is just the "eventid" string; nothing here makes it non-null or unique.
     */
    public String getEventId() {
        return eventId;
    }

    public String getEventImage() {
        return eventImage;
    }

    public void setEventOptimizedImage(String eventOptimizedImage) {
        this.eventOptimizedImage = eventOptimizedImage;
    }

    public void setEventStartDate(String eventStartDate) {
        this.eventStartDate = eventStartDate;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public String getEventVenue() {
        return eventVenue;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public void setEventVenue(String eventVenue) {
        this.eventVenue = eventVenue;
    }

    public String getTicketCurrencyName() {
        return ticketCurrencyName;
    }
}
