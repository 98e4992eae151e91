/*
 * Orders TwoFieldInfo items by their first field, ignoring case, so "apple" sorts before "Banana".
 */
package com.renvidex.home;

import java.util.Comparator;

import com.renvidex.model.TwoFieldInfo;

class NameComparator2 implements Comparator<TwoFieldInfo> {
    final EventDetails details;

    NameComparator2(EventDetails details) {
        this.details = details;
    }

    @Override
    public int compare(TwoFieldInfo o1, TwoFieldInfo o2) {
        return o1.getFirst().compareToIgnoreCase(o2.getFirst());
    }
}
