/*
 * Orders FourFieldInfo items by their first field, ignoring case, so "apple" sorts before
 * "Banana". Both first fields must be non-null.
 */
package com.renvidex.eventOrganiser;

import com.renvidex.model.FourFieldInfo;

import java.util.Comparator;

class EventOrganiserNameComparatorTwo implements Comparator<FourFieldInfo> {
    final EventOrganiser owner;

    EventOrganiserNameComparatorTwo(EventOrganiser ownerIn) {
        owner = ownerIn;
    }

    @Override
    public int compare(FourFieldInfo o1, FourFieldInfo o2) {
        return o1.getFirst().compareToIgnoreCase(o2.getFirst());
    }
}
