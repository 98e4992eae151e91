/*
 * Comparator that orders ShowItem objects by title without regard to case, so "alpha" sorts before
 * "Beta".
 */
package com.renvidex.home;

import com.renvidex.model.ShowItem;

import java.util.Comparator;

class EventTitleAscComparator implements Comparator<ShowItem> {
    final EventDetails eventDetails;

    EventTitleAscComparator(EventDetails eventDetails) {
        this.eventDetails = eventDetails;
    }

    @Override
    public int compare(ShowItem s1, ShowItem s2) {
        // A null title on either item throws NullPointerException.
        return s1.getTitle().compareToIgnoreCase(s2.getTitle());
    }
}
