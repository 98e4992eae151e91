/*
 * Orders ThreeFieldInfo items by their first field, ignoring case, so "apple" sorts before
 * "Banana". Both first fields must be non-null.
 */
package com.renvidex.eventOrganiser;

import com.renvidex.model.ThreeFieldInfo;

import java.util.Comparator;

class EventOrganiserNameComparator implements Comparator<ThreeFieldInfo> {
    final EventOrganiser owner;

    EventOrganiserNameComparator(EventOrganiser ownerIn) {
        owner = ownerIn;
    }

    @Override
    public int compare(ThreeFieldInfo o1, ThreeFieldInfo o2) {
        return o1.getFirst().compareToIgnoreCase(o2.getFirst());
    }
}
