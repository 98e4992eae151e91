/*
 * Orders AttendeeField values by name, ignoring case, so "age" sorts before "Email". A null name
 * throws.
 */
package com.renvidex.order;

import com.renvidex.model.AttendeeField;

import java.util.Comparator;

class TicketRecordComparator implements Comparator<AttendeeField> {

    final ViewTicket ticket;

    TicketRecordComparator(ViewTicket ticket) {
        this.ticket = ticket;
    }

    @Override
    public int compare(AttendeeField p1, AttendeeField p2) {
        return p1.getName().compareToIgnoreCase(p2.getName());
    }
}
