/*
 * Orders ItemInfo items by their code, ignoring case, so lists of them can be sorted by code.
 */
package com.renvidex.eventOrganiser;

import com.renvidex.model.ItemInfo;

import java.util.Comparator;

class EventNameComparator implements Comparator<ItemInfo> {
    final EventOrganiserNew organiser;

    EventNameComparator(EventOrganiserNew organiser) {
        this.organiser = organiser;
    }

    @Override
    public int compare(ItemInfo s1, ItemInfo s2) {
        // Example: "ev10" and "EV10" compare equal, and "b2" sorts after "A9".
        return s1.getCode().compareToIgnoreCase(s2.getCode());
    }
}
