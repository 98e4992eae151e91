/*
 * Carries one event of a search or listing result, nineteen strings in all, across components as a
 * Parcelable. writeToParcel writes every field in declaration order, and BookingCreator, the
 * CREATOR, must read them back in exactly that order. Most fields have a getter and a setter.
 * eventMapUrl and maxTicketPrice are set and parceled but have no getter here.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event of a search or listing result, passed to the event pager as a Parcelable. The parcel
 * order is the one BookingCreator reads.
 */
public class EventSummary implements Parcelable {

    /**
     * Must stay public, static and named CREATOR for Android's unparceling to find it;
     * BookingCreator's read order is tied to the write order below.
     */
    public static final Parcelable.Creator<EventSummary> CREATOR = new BookingCreator();

    String eventId;
    String eventName;
    String eventImage;
    String eventType;
    String eventVenue;
    String eventCity;
    String eventCountry;
    String eventStartDate;
    String eventEndDate;
    String timezoneName;
    String eventUrl;
    String eventCategory;
    String eventMapUrl;
    String ticketCurrencyName;
    String minTicketPrice;
    String maxTicketPrice;
    String buttonText;
    String recurringType;
    String favRoute;

    @Override
    public int describeContents() {
        // Zero: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Nineteen writeString calls in declaration order, from eventId to favRoute. Inserting a
        // field anywhere but at the end, or swapping two lines, shifts every later value unless
        // BookingCreator changes the same way. A null field is written and read back as null.
        parcel.writeString(eventId);
        parcel.writeString(eventName);
        parcel.writeString(eventImage);
        parcel.writeString(eventType);
        parcel.writeString(eventVenue);
        parcel.writeString(eventCity);
        parcel.writeString(eventCountry);
        parcel.writeString(eventStartDate);
        parcel.writeString(eventEndDate);
        parcel.writeString(timezoneName);
        parcel.writeString(eventUrl);
        parcel.writeString(eventCategory);
        parcel.writeString(eventMapUrl);
        parcel.writeString(ticketCurrencyName);
        parcel.writeString(minTicketPrice);
        parcel.writeString(maxTicketPrice);
        parcel.writeString(buttonText);
        parcel.writeString(recurringType);
        parcel.writeString(favRoute);
    }

    /**
     * Getters return the stored strings as given; no date or price is parsed or formatted in this
     * class, so callers get whatever format was set.
     */
    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventImage() {
        return eventImage;
    }

    public void setEventImage(String eventImage) {
        this.eventImage = eventImage;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventVenue() {
        return eventVenue;
    }

    public void setEventVenue(String eventVenue) {
        this.eventVenue = eventVenue;
    }

    public String getEventCity() {
        return eventCity;
    }

    public void setEventCity(String eventCity) {
        this.eventCity = eventCity;
    }

    public String getEventCountry() {
        return eventCountry;
    }

    public void setEventCountry(String eventCountry) {
        this.eventCountry = eventCountry;
    }

    public String getEventStartDate() {
        return eventStartDate;
    }

    public void setEventStartDate(String eventStartDate) {
        this.eventStartDate = eventStartDate;
    }

    public String getEventEndDate() {
        return eventEndDate;
    }

    public void setEventEndDate(String eventEndDate) {
        this.eventEndDate = eventEndDate;
    }

    public String getTimezoneName() {
        return timezoneName;
    }

    public void setTimezoneName(String timezoneName) {
        this.timezoneName = timezoneName;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public String getEventCategory() {
        return eventCategory;
    }

    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    /**
     * Setter only: eventMapUrl is stored and parceled but cannot be read back through this class.
     */
    public void setEventMapUrl(String eventMapUrl) {
        this.eventMapUrl = eventMapUrl;
    }

    public String getTicketCurrencyName() {
        return ticketCurrencyName;
    }

    public void setTicketCurrencyName(String ticketCurrencyName) {
        this.ticketCurrencyName = ticketCurrencyName;
    }

    public String getMinTicketPrice() {
        return minTicketPrice;
    }

    public void setMinTicketPrice(String minTicketPrice) {
        this.minTicketPrice = minTicketPrice;
    }

    /**
     * Setter only, like eventMapUrl: maxTicketPrice travels in the parcel, but only minTicketPrice
     * has a getter here.
     */
    public void setMaxTicketPrice(String maxTicketPrice) {
        this.maxTicketPrice = maxTicketPrice;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getRecurringType() {
        return recurringType;
    }

    public void setRecurringType(String recurringType) {
        this.recurringType = recurringType;
    }

    public String getFavRoute() {
        return favRoute;
    }

    public void setFavRoute(String favRoute) {
        this.favRoute = favRoute;
    }
}
