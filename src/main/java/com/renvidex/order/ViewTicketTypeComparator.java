/*
 * Orders TicketType values by name, ignoring case, so "adult" sorts before "Child". A null name
 * throws.
 */
package com.renvidex.order;

import com.renvidex.model.TicketType;

import java.util.Comparator;

class ViewTicketTypeComparator implements Comparator<TicketType> {

    final ViewTicket ticket;

    ViewTicketTypeComparator(ViewTicket ticket) {
        this.ticket = ticket;
    }

    @Override
    public int compare(TicketType p1, TicketType p2) {
        return p1.getName().compareToIgnoreCase(p2.getName());
    }
}
