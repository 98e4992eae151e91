/*
 * Orders Itinerary values by id text, ignoring case. Ids compare as strings, so "10" sorts before
 * "9".
 */
package com.renvidex.order;

import com.renvidex.model.Itinerary;

import java.util.Comparator;

class ViewTicketItineraryComparator implements Comparator<Itinerary> {

    final ViewTicket ticket;

    ViewTicketItineraryComparator(ViewTicket ticket) {
        this.ticket = ticket;
    }

    @Override
    public int compare(Itinerary p1, Itinerary p2) {
        return p1.getId().compareToIgnoreCase(p2.getId());
    }
}
