/*
 * Compares TicketType entries by name, ignoring case, for ascending sorts; the stored ViewMyTicket
 * reference is not read here.
 */
package com.renvidex.myTickets;

import com.renvidex.model.TicketType;

import java.util.Comparator;

class TripTicketNameComparator implements Comparator<TicketType> {

    final ViewMyTicket ticket;

    TripTicketNameComparator(ViewMyTicket ticket) {
        this.ticket = ticket;
    }

    /**
     * Used for sorting in ascending order, ignoring case.
     */
    public int compare(TicketType a, TicketType b)
    {
        // Names differing only in case, such as "Adult" and "adult", return 0; a null name throws
        // NullPointerException.
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
