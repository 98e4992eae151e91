/*
 * Rebuilds an EventSummary from a Parcel: createFromParcel reads nineteen strings straight into
 * its package-visible fields, and newArray supplies the typed array that Parcel needs for arrays.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BookingCreator implements Parcelable.Creator<EventSummary> {
    @Override
    public EventSummary createFromParcel(Parcel source) {
        // Parcel reads are positional, so the writer must write these same nineteen strings in
        // exactly this order; adding, dropping or moving one shifts every later field.
        EventSummary eventSummary = new EventSummary();
        eventSummary.eventId = source.readString();
        eventSummary.eventName = source.readString();
        eventSummary.eventImage = source.readString();
        eventSummary.eventType = source.readString();

        eventSummary.eventVenue = source.readString();
        eventSummary.eventCity = source.readString();
        eventSummary.eventCountry = source.readString();
        eventSummary.eventStartDate = source.readString();

        eventSummary.eventEndDate = source.readString();
        eventSummary.timezoneName = source.readString();
        eventSummary.eventUrl = source.readString();
        eventSummary.eventCategory = source.readString();
        eventSummary.eventMapUrl = source.readString();
        eventSummary.ticketCurrencyName = source.readString();
        eventSummary.minTicketPrice = source.readString();
        eventSummary.maxTicketPrice = source.readString();
        eventSummary.buttonText = source.readString();
        eventSummary.recurringType = source.readString();
        // favRoute is the last string read, so a new field must go after it on both the write and
        // the read side.
        eventSummary.favRoute = source.readString();
        return eventSummary;
    }

    @Override
    public EventSummary[] newArray(int size) {
        return new EventSummary[size];
    }
}
