/*
 * Orders Itinerary objects by id, ignoring case, so "a10" sorts before "B2".
 */
package com.renvidex.home;

import com.renvidex.model.Itinerary;

import java.util.Comparator;

class NameComparator implements Comparator<Itinerary> {

    final EventDetails details;

    NameComparator(EventDetails details) {
        this.details = details;
    }

    @Override
    public int compare(Itinerary tf1, Itinerary tf2){
        return tf1.getId().compareToIgnoreCase(tf2.getId());
    }
}
