/*
 * Orders TwoFieldInfo values by their first field, ignoring case, so "apple" sorts before
 * "Banana". A null first field throws.
 */
package com.renvidex.order;

import com.renvidex.model.TwoFieldInfo;

import java.util.Comparator;

class OrderDetailsFieldInfoComparator implements Comparator<TwoFieldInfo> {

    final OrderDetails details;

    OrderDetailsFieldInfoComparator(OrderDetails details) {
        this.details = details;
    }

    @Override
    public int compare(TwoFieldInfo p1, TwoFieldInfo p2) {
        return p1.getFirst().compareToIgnoreCase(p2.getFirst());
    }
}
