/*
 * Holds one ticket row set from the event details. Its getters expose fields under the names the
 * screens use, so one field often has two or three readers. Ids, type, quantities, currency id and
 * remaining count are ints that start at 0 until set, while price, dates and status stay text. The
 * id setters take text and turn it into an int.
 */
package com.renvidex.model;

/**
 * One ticket row of an event ("ticketlist" / "ticketarray" of the event details). The screens read
 * the row's end date as its "valid till" date, startfrom/buyupto as the quantity range and the
 * status as its availability ("avilable" or the reason it can't be bought).
 */
public class TicketItem {

    /**
     * Stays 0 until setTicketId or setId runs; the class has no setter that takes an int id.
     */
    int ticketId;
    String ticketName;
    String ticketDescription;
    int ticketType;
    /**
     * Lower bound of the quantity range, returned by getMinQuantity; buyUpTo is the upper bound,
     * returned by getMaxQuantity.
     */
    int startFrom;
    String time;
    int buyUpTo;
    String currencyName;
    int currencyId;
    String convertedTimeCounter;
    /**
     * Kept as text, so getPrice and getAmount return it unformatted and no arithmetic happens
     * here.
     */
    String ticketPrice;
    int remaining;
    /**
     * Availability text, returned alike by getStatus and getAvailability.
     */
    String status;
    /**
     * Separate from time; this is the value getValidTill, getTillDate and getAvailableTill all
     * return.
     */
    String endDate;

    public int getTicketId() {
        return ticketId;
    }

    public int getId() {
        return ticketId;
    }

    public String getTicketName() {
        return ticketName;
    }

    public String getName() {
        return ticketName;
    }

    public String getTypeName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public void setName(String ticketName) {
        this.ticketName = ticketName;
    }

    public String getDescription() {
        return ticketDescription;
    }

    public void setTicketDescription(String ticketDescription) {
        this.ticketDescription = ticketDescription;
    }

    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public int getMinQuantity() {
        return startFrom;
    }

    public void setStartFrom(int startFrom) {
        this.startFrom = startFrom;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getMaxQuantity() {
        return buyUpTo;
    }

    public void setBuyUpTo(int buyUpTo) {
        this.buyUpTo = buyUpTo;
    }

    public String getCurrency() {
        return currencyName;
    }

    public String getCurrencyCode() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public void setConvertedTimeCounter(String convertedTimeCounter) {
        this.convertedTimeCounter = convertedTimeCounter;
    }

    public String getPrice() {
        return ticketPrice;
    }

    public String getAmount() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public void setPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public void setTicketRemaining(int remaining) {
        this.remaining = remaining;
    }

    public String getStatus() {
        return status;
    }

    public String getAvailability() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTicketStatus(String status) {
        this.status = status;
    }

    public String getValidTill() {
        return endDate;
    }

    public String getTillDate() {
        return endDate;
    }

    public String getAvailableTill() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setTicketEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * The server sends the ticket id as text; the screens keep and compare it as a number.
     */
    public void setTicketId(String ticketId) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text. For
        // example, "42" gives 42, but "42 " fails and leaves the previous id in place.
        this.ticketId = Integer.parseInt(ticketId);
    }

    /**
     * Same parse as setTicketId, writing the same field.
     */
    public void setId(String id) {
        this.ticketId = Integer.parseInt(id);
    }

}
