/*
 * Orders Itinerary entries by their id string, ignoring case, which is a text comparison rather
 * than a numeric one.
 */
package com.renvidex.myTickets;

import com.renvidex.model.Itinerary;

import java.util.Comparator;

class PassItemComparator implements Comparator<Itinerary> {

    final ViewMyTicket ticket;

    PassItemComparator(ViewMyTicket ticket) {
        this.ticket = ticket;
    }

    /**
     * Used for sorting in ascending order, ignoring case.
     */
    public int compare(Itinerary a, Itinerary b)
    {
        // As strings, "10" sorts before "9", because the first characters decide; a null id throws
        // NullPointerException.
        return a.getId().compareToIgnoreCase(b.getId());
    }
}
