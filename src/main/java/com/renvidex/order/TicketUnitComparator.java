/*
 * Orders Attendee values by name, ignoring case, so "anna" sorts before "Ben". A null name throws.
 */
package com.renvidex.order;

import com.renvidex.model.Attendee;

import java.util.Comparator;

class TicketUnitComparator implements Comparator<Attendee> {

    final ViewTicket ticket;

    TicketUnitComparator(ViewTicket ticket) {
        this.ticket = ticket;
    }

    @Override
    public int compare(Attendee p1, Attendee p2) {
        return p1.getName().compareToIgnoreCase(p2.getName());
    }
}
