/*
 * Comparator that sorts donation tickets alphabetically by name, ignoring letter case.
 */
package com.renvidex.order;

import com.renvidex.model.DonateTicket;

import java.util.Comparator;

class ItemNameComparator implements Comparator<DonateTicket> {

    final OrderSuccess orderSuccess;

    ItemNameComparator(OrderSuccess ordersuccess) {
        orderSuccess = ordersuccess;
    }

    @Override
    public int compare(DonateTicket donateticket, DonateTicket donateticket1) {
        // Case is ignored, so "apple" sorts before "Banana"; a null name on either ticket throws
        // NullPointerException.
        return donateticket.getName().compareToIgnoreCase(donateticket1.getName());
    }
}
