/*
 * Orders CustomField entries by name in ascending order, ignoring case; the stored ViewMyTicket
 * reference plays no part in the comparison.
 */
package com.renvidex.myTickets;

import com.renvidex.model.CustomField;

import java.util.Comparator;

class OrderItemComparator implements Comparator<CustomField> {

    final ViewMyTicket ticket;

    OrderItemComparator(ViewMyTicket ticket) {
        this.ticket = ticket;
    }

    /**
     * Used for sorting in ascending order, ignoring case.
     */
    public int compare(CustomField a, CustomField b)
    {

        // A null name throws NullPointerException; "size" and "Size" return 0 as equal.
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
