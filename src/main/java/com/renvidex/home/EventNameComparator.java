/*
 * Orders Itinerary items by comparing their ids without regard to case; for example "b1" sorts
 * before "C2".
 */
package com.renvidex.home;

import com.renvidex.model.Itinerary;

import java.util.Comparator;

class EventNameComparator implements Comparator<Itinerary> {

    private final EventDetailsFrag frag;

    EventNameComparator(EventDetailsFrag frag) {
        this.frag = frag;
    }

    @Override
    public int compare(Itinerary d, Itinerary d2) {

        return d.getId().compareToIgnoreCase(d2.getId());
    }
}
