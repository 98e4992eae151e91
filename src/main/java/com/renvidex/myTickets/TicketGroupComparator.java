/*
 * Orders Attendee records by name, ignoring case, for ascending sorts; the ViewMyTicket reference
 * is kept but not used when comparing.
 */
package com.renvidex.myTickets;

import com.renvidex.model.Attendee;

import java.util.Comparator;

class TicketGroupComparator implements Comparator<Attendee> {

    final ViewMyTicket ticket;

    TicketGroupComparator(ViewMyTicket ticket) {
        this.ticket = ticket;
    }

    /**
     * Used for sorting in ascending order, ignoring case.
     */
    public int compare(Attendee a, Attendee b)
    {
        // A null name throws NullPointerException; "amy" sorts before "Ben" because case is
        // ignored.
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
