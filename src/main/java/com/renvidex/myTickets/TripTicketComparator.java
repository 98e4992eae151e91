/*
 * Orders TicketType entries by name in ascending order, ignoring case; only the two ticket types
 * passed in are compared.
 */
package com.renvidex.myTickets;

import com.renvidex.model.TicketType;

import java.util.Comparator;

class TripTicketComparator implements Comparator<TicketType> {

    final ViewMyTicket ticket;

    TripTicketComparator(ViewMyTicket ticket) {
        this.ticket = ticket;
    }

    /**
     * Used for sorting in ascending order, ignoring case.
     */
    public int compare(TicketType a, TicketType b)
    {
        // "VIP" against "general" is positive, so "general" sorts first; a null name throws
        // NullPointerException.
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
