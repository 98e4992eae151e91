/*
 * Orders place entries by their first field ignoring case, so "abc" and "ABC" compare equal; a
 * null first field throws.
 */
package com.renvidex.eventOrganiser;

import com.renvidex.model.ThreeFieldInfo;

import java.util.Comparator;

class PlaceNameComparator implements Comparator<ThreeFieldInfo> {
    final EventOrganiser organiser;

    PlaceNameComparator(EventOrganiser org) {
        organiser = org;
    }

    @Override
    public int compare(ThreeFieldInfo x, ThreeFieldInfo y) {
        return x.getFirst().compareToIgnoreCase(y.getFirst());
    }
}
