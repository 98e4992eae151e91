/*
 * Orders DonateTicket objects by name, ignoring case, for ascending sorts; the ViewMyTicket
 * reference is stored but never read while comparing.
 */
package com.renvidex.myTickets;

import com.renvidex.model.DonateTicket;

import java.util.Comparator;

class EventTicketAscComparator implements Comparator<DonateTicket> {

    final ViewMyTicket ticket;

    EventTicketAscComparator(ViewMyTicket ticket) {
        this.ticket = ticket;
    }

    /**
     * Used for sorting in ascending order, ignoring case.
     */
    public int compare(DonateTicket a, DonateTicket b)
    {
        // A null name throws NullPointerException; "gala" and "Gala" compare as 0, so neither is
        // placed before the other.
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
