/*
 * Orders ItemInfo items by their code, ignoring case, so "ab" sorts before "AC". Both codes must
 * be non-null.
 */
package com.renvidex.eventOrganiser;

import com.renvidex.model.ItemInfo;

import java.util.Comparator;

class EventOrganiserNameComparatorThree implements Comparator<ItemInfo> {
    final EventOrganiser owner;

    EventOrganiserNameComparatorThree(EventOrganiser ownerIn) {
        owner = ownerIn;
    }

    @Override
    public int compare(ItemInfo o1, ItemInfo o2) {
        return o1.getCode().compareToIgnoreCase(o2.getCode());
    }
}
