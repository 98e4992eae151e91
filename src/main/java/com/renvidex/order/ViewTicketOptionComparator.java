/*
 * Orders Option values by key, ignoring case, so "a" sorts before "B". A null key throws.
 */
package com.renvidex.order;

import com.renvidex.model.Option;

import java.util.Comparator;

class ViewTicketOptionComparator implements Comparator<Option> {

    final ViewTicket ticket;

    ViewTicketOptionComparator(ViewTicket ticket) {
        this.ticket = ticket;
    }

    @Override
    public int compare(Option p1, Option p2) {
        return p1.getKey().compareToIgnoreCase(p2.getKey());
    }
}
