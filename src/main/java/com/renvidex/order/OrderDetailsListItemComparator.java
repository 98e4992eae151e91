/*
 * Orders TypedListItem values by name, ignoring case, so "apple" sorts before "Banana". A null
 * name throws.
 */
package com.renvidex.order;

import com.renvidex.model.TypedListItem;

import java.util.Comparator;

class OrderDetailsListItemComparator implements Comparator<TypedListItem> {

    final OrderDetails details;

    OrderDetailsListItemComparator(OrderDetails details) {
        this.details = details;
    }

    @Override
    public int compare(TypedListItem p1, TypedListItem p2) {
        return p1.getName().compareToIgnoreCase(p2.getName());
    }
}
