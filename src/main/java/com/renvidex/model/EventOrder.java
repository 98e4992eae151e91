/*
 * Holds the five strings of an order as plain fields and moves them between components as a
 * Parcelable. writeToParcel writes them in a fixed order, and EventOrderCreator, the CREATOR,
 * reads them back in that same order into a fresh instance, so the two files must change together.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order handed to the wallet payment screen ("orderDetails" extra): order, event, amount and
 * currency.
 */
public class EventOrder implements Parcelable {

    /**
     * Android looks this field up by name when it unparcels the class, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<EventOrder> CREATOR = new EventOrderCreator();

    String orderId;
    String eventId;
    String eventName;
    String amount;
    String currencyName;

    @Override
    public int describeContents() {
        // Zero flags that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order is orderId, eventId, eventName, amount, currencyName; adding, removing or moving a
        // field here must be mirrored in EventOrderCreator, or each later field reads the wrong
        // value. A null field is written as a null string and read back as null.
        parcel.writeString(orderId);
        parcel.writeString(eventId);
        parcel.writeString(eventName);
        parcel.writeString(amount);
        parcel.writeString(currencyName);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }
}
