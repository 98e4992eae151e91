/*
 * Rebuilds an Event from a Parcel by creating an empty Event and assigning its package-visible
 * fields one string at a time.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class EventCreator implements Parcelable.Creator<Event> {
    @Override
    public Event createFromParcel(Parcel source) {
        // Reads the twenty strings in the exact order Event.writeToParcel writes them, starting
        // with eventName and eventType; a mismatch would put values into the wrong fields without
        // any error.
        Event event = new Event();
        event.eventName = source.readString();
        event.eventType = source.readString();
        event.eventImage = source.readString();
        event.eventOptimizedImage = source.readString();
        event.eventVenue = source.readString();
        event.eventCity = source.readString();
        event.eventCountry = source.readString();
        event.eventId = source.readString();
        event.eventStartDate = source.readString();
        event.timezoneName = source.readString();
        event.eventUrl = source.readString();
        event.eventCategory = source.readString();
        event.favRoute = source.readString();
        event.buttonText = source.readString();
        event.eventMapUrl = source.readString();
        event.eventEndDate = source.readString();
        event.minTicketPrice = source.readString();
        event.maxTicketPrice = source.readString();
        event.recurringType = source.readString();
        event.ticketCurrencyName = source.readString();
        return event;
    }

    @Override
    public Event[] newArray(int size) {
        // Returns an array of the requested size with every slot null, as the Creator contract
        // requires.
        return new Event[size];
    }
}
