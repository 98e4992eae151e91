/*
 * Orders FourFieldInfo items by their first field, ignoring case, for sorting lists of them.
 */
package com.renvidex.eventOrganiser;

import com.renvidex.model.FourFieldInfo;

import java.util.Comparator;

class EventItemNameComparator implements Comparator<FourFieldInfo> {
    final  EventOrganiserNew organiser;

    EventItemNameComparator(EventOrganiserNew organiser) {
        this.organiser = organiser;
    }

    @Override
    public int compare(FourFieldInfo s1, FourFieldInfo s2) {
        // Example: "alpha" and "Alpha" give 0, and "b" sorts after "A".
        return s1.getFirst().compareToIgnoreCase(s2.getFirst());
    }
}
