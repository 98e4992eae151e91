/*
 * Orders CustomField values by name, ignoring case, so "apple" sorts before "Banana". A null name
 * throws.
 */
package com.renvidex.order;

import com.renvidex.model.CustomField;

import java.util.Comparator;

class TicketItemNameComparator implements Comparator<CustomField> {

    final ViewTicket ticket;

    TicketItemNameComparator(ViewTicket ticket) {
        this.ticket = ticket;
    }

    @Override
    public int compare(CustomField p1, CustomField p2) {
        return p1.getName().compareToIgnoreCase(p2.getName());
    }
}
