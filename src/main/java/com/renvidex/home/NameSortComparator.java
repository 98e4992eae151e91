/*
 * Orders TwoFieldInfo objects by their first field, ignoring case; the stored EventDetailsFrag is
 * never read.
 */
package com.renvidex.home;

import com.renvidex.model.TwoFieldInfo;

import java.util.Comparator;

class NameSortComparator implements Comparator<TwoFieldInfo> {

    final EventDetailsFrag frag;

    NameSortComparator(EventDetailsFrag frag) {
        this.frag = frag;
    }

    @Override
    public int compare(TwoFieldInfo obj1, TwoFieldInfo obj2) {
        return obj1.getFirst().compareToIgnoreCase(obj2.getFirst());
    }
}
