/*
 * Orders DonateTicket values by name, ignoring case, so "alpha" and "Alpha" compare equal. A null
 * name throws.
 */
package com.renvidex.order;

import com.renvidex.model.DonateTicket;

import java.util.Comparator;

class OrderDetailsItemComparator implements Comparator<DonateTicket> {

    final OrderDetails details;

    OrderDetailsItemComparator(OrderDetails details) {
        this.details = details;
    }

    @Override
    public int compare(DonateTicket p1, DonateTicket p2) {
        return p1.getName().compareToIgnoreCase(p2.getName());
    }
}
