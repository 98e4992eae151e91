package com.renvidex.adapters;

import com.renvidex.model.Itinerary;

import java.util.Comparator;

/** Orders the extra charges of a price summary by id, ignoring case. */
class EventNameComparator implements Comparator<Itinerary> {
    final TicketListAdapter adapter;

    EventNameComparator(TicketListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Itinerary first, Itinerary second) {
        return first.getId().compareToIgnoreCase(second.getId());
    }
}
