/*
 * Comparator that orders itineraries by their id string, not by title, ignoring case.
 */
package com.renvidex.order;

import com.renvidex.model.Itinerary;

import java.util.Comparator;

class TitleComparator implements Comparator<Itinerary> {

    final OrderSuccess orderSuccess;

    TitleComparator(OrderSuccess ordersuccess) {
        orderSuccess = ordersuccess;
    }

    @Override
    public int compare(Itinerary itinerary, Itinerary itinerary1) {
        // This is text order, so id "10" sorts before "9".
        return itinerary.getId().compareToIgnoreCase(itinerary1.getId());
    }
}
