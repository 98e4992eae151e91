/*
 * Orders DonateTicket values by name, ignoring case, so "alpha" sorts before "Beta". A null name
 * throws.
 */
package com.renvidex.order;

import com.renvidex.model.DonateTicket;

import java.util.Comparator;

class ViewTicketItemComparator implements Comparator<DonateTicket> {

    final ViewTicket ticket;

    ViewTicketItemComparator(ViewTicket ticket) {
        this.ticket = ticket;
    }

    @Override
    public int compare(DonateTicket p1, DonateTicket p2) {
        return p1.getName().compareToIgnoreCase(p2.getName());
    }
}
