/*
 * Orders Item objects by title, ignoring case, so "apple" sorts before "Banana"; the stored
 * EventDetails is not used.
 */
package com.renvidex.home;

import com.renvidex.model.Item;

import java.util.Comparator;

class ItemTitleComparator implements Comparator<Item> {

    final EventDetails details;

    ItemTitleComparator(EventDetails details) {
        this.details = details;
    }

    @Override
    public int compare(Item obj1, Item obj2) {
        return obj1.getTitle().compareToIgnoreCase(obj2.getTitle());
    }
}
