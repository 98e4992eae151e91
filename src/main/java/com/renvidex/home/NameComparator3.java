/*
 * Orders ShowItem entries alphabetically by show name, ignoring case; the stored EventDetailsFrag
 * plays no part in the comparison.
 */
package com.renvidex.home;

import java.util.Comparator;

import com.renvidex.model.ShowItem;

class NameComparator3 implements Comparator<ShowItem> {
    final EventDetailsFrag frag;

    NameComparator3(EventDetailsFrag eventDetailsFrag) {
        this.frag = eventDetailsFrag;
    }

    @Override
    public int compare(ShowItem s1, ShowItem s2) {
        return s1.getShowName().compareToIgnoreCase(s2.getShowName());
    }
}
