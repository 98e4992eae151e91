/*
 * Orders Items by title, alphabetically and ignoring case; a null title on either item throws
 * NullPointerException.
 */
package com.renvidex.home;

import com.renvidex.model.Item;

import java.util.Comparator;

class EventNameComparator2 implements Comparator<Item> {

    final EventDetailsFrag frag;

    EventNameComparator2(EventDetailsFrag frag) {
        this.frag = frag;
    }

    @Override
    public int compare(Item item, Item t1) {
        return item.getTitle().compareToIgnoreCase(t1.getTitle());
    }
}
