/*
 * Compares DonateTicket objects by name, ignoring letter case, giving an ascending order; the
 * comparison works only on the two tickets passed in.
 */
package com.renvidex.myTickets;

import com.renvidex.model.DonateTicket;

import java.util.Comparator;

class EventTicketNameComparator implements Comparator<DonateTicket> {

    final ViewMyTicket ticket;

    EventTicketNameComparator(ViewMyTicket ticket) {
        this.ticket = ticket;
    }

    /**
     * Used for sorting in ascending order, ignoring case.
     */
    public int compare(DonateTicket a, DonateTicket b)
    {
        // "Concert" against "ball" gives a positive result, so "ball" sorts first; a null name
        // throws NullPointerException.
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
