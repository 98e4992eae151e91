/*
 * Holds an order's ten strings and two lists for the check-in screens and moves them as a
 * Parcelable. writeToParcel writes the strings in declaration order, then the tickets and the
 * check-in summary as typed lists. OrderDetailCreator reads them back in the same order with the
 * matching creators, so the two files change together. Some setters are aliases of one field. The
 * lists are stored by reference, so a caller that changes a list after setting it changes this
 * order too.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * An order as the check-in screens load it: buyer, amount, quantity, its tickets and how many of
 * each are already checked in.
 */
public class OrderDetail implements Parcelable {

    /**
     * Must stay public, static and named CREATOR so Android can unparcel the class.
     */
    public static final Parcelable.Creator<OrderDetail> CREATOR = new OrderDetailCreator();

    String orderId;
    String title;
    String buyerName;
    String buyerEmail;
    String buyerMobile;
    String amount;
    String currency;
    String quantity;
    String orderDate;
    String totalCheckin;
    ArrayList<TicketType> tickets;
    ArrayList<CheckInCountModel> checkInSummary;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(orderId);
        parcel.writeString(title);
        parcel.writeString(buyerName);
        parcel.writeString(buyerEmail);
        parcel.writeString(buyerMobile);
        parcel.writeString(amount);
        parcel.writeString(currency);
        parcel.writeString(quantity);
        parcel.writeString(orderDate);
        parcel.writeString(totalCheckin);
        // Typed lists go last, tickets before the summary, and each element writes itself through
        // its own writeToParcel. A null list is written as a null marker and comes back as null,
        // not as an empty list.
        parcel.writeTypedList(tickets);
        parcel.writeTypedList(checkInSummary);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerEmail() {
        return buyerEmail;
    }

    public void setBuyerEmail(String buyerEmail) {
        this.buyerEmail = buyerEmail;
    }

    public String getBuyerMobile() {
        return buyerMobile;
    }

    public void setBuyerMobile(String buyerMobile) {
        this.buyerMobile = buyerMobile;
    }

    /**
     * Returns amount as text; any number formatting is left to the caller.
     */
    public String getAmountText() {
        return amount;
    }

    /**
     * setAmount and setAmountText write the same field, and the later call wins.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountText(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getTotalCheckin() {
        return totalCheckin;
    }

    public void setTotalCheckin(String totalCheckin) {
        this.totalCheckin = totalCheckin;
    }

    /**
     * Alias of setTotalCheckin that differs only in case; both write totalCheckin.
     */
    public void setTotalCheckIn(String totalCheckin) {
        this.totalCheckin = totalCheckin;
    }

    public ArrayList<TicketType> getTickets() {
        return tickets;
    }

    public void setTickets(ArrayList<TicketType> tickets) {
        this.tickets = tickets;
    }

    /**
     * Same as setTickets: the list reference is stored, not copied.
     */
    public void setTicketList(ArrayList<TicketType> tickets) {
        this.tickets = tickets;
    }

    /**
     * Returned as stored; it can be null after a parcel round trip if it was null when written.
     */
    public ArrayList<CheckInCountModel> getCheckInSummary() {
        return checkInSummary;
    }

    public void setCheckInSummary(ArrayList<CheckInCountModel> checkInSummary) {
        this.checkInSummary = checkInSummary;
    }
}
