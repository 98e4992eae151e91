/*
 * Orders ShowItems by their date strings, compared character by character ignoring case, so the
 * order is chronological only for fixed-width, most-significant-first formats.
 */
package com.renvidex.home;

import com.renvidex.model.ShowItem;

import java.util.Comparator;

class EventDateComparator implements Comparator<ShowItem> {

    final EventDetailsFrag frag;

    EventDateComparator(EventDetailsFrag frag) {
        this.frag = frag;
    }

    @Override
    public int compare(ShowItem showItem, ShowItem t1) {
        return showItem.getDate().compareToIgnoreCase(t1.getDate());
    }
}
