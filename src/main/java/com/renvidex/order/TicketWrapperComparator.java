/*
 * Orders AttendeeEntry values by name, ignoring case, so "anna" and "Anna" compare equal. A null
 * name throws.
 */
package com.renvidex.order;

import com.renvidex.model.AttendeeEntry;

import java.util.Comparator;

class TicketWrapperComparator implements Comparator<com.renvidex.model.AttendeeEntry> {

    final ViewTicket ticket;

    TicketWrapperComparator(ViewTicket ticket) {
        this.ticket = ticket;
    }

    @Override
    public int compare(AttendeeEntry p1, AttendeeEntry p2) {
        return p1.getName().compareToIgnoreCase(p2.getName());
    }
}
