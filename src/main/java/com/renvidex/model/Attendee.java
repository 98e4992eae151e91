/*
 * Groups the attendee entries listed under one ticket. getName and getTicketName both return
 * ticketName. The entries list is stored and returned as the same ArrayList object, so a change
 * made through either side is seen by the other.
 */
package com.renvidex.model;

import java.util.ArrayList;

/**
 * The attendee details of one ticket of an order: one entry per attendee.
 */
public class Attendee {

    String ticketId;
    String ticketName;
    ArrayList<AttendeeEntry> entries;

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getTicketName() {
        return ticketName;
    }

    public String getName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public ArrayList<AttendeeEntry> getEntries() {
        return entries;
    }

    public void setEntries(ArrayList<AttendeeEntry> entries) {
        this.entries = entries;
    }
}
