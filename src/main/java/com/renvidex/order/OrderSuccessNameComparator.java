/*
 * Comparator that orders ticket types on the order success screen alphabetically by name, ignoring
 * case.
 */
package com.renvidex.order;

import com.renvidex.model.TicketType;

import java.util.Comparator;

class OrderSuccessNameComparator implements Comparator<TicketType> {

    final OrderSuccess orderSuccess;

    OrderSuccessNameComparator(OrderSuccess ordersuccess) {
        orderSuccess = ordersuccess;
    }

    @Override
    public int compare(TicketType ticketType, TicketType ticketType1) {
        // "adult" sorts before "Child"; a null name on either ticket type throws
        // NullPointerException.
        return ticketType.getName().compareToIgnoreCase(ticketType1.getName());
    }
}
