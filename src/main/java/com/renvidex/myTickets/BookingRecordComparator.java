/*
 * Orders AttendeeField records by name, ignoring case, so that names differing only in letter case
 * compare as equal.
 */
package com.renvidex.myTickets;

import com.renvidex.model.AttendeeField;

import java.util.Comparator;

class BookingRecordComparator implements Comparator<AttendeeField> {

    final ViewMyTicket ticket;

    BookingRecordComparator(ViewMyTicket ticket) {
        this.ticket = ticket;
    }

    /**
     * Used for sorting in ascending order, ignoring case.
     */
    public int compare(AttendeeField a, AttendeeField b)
    {
        // A null name on either side throws NullPointerException; "ann" against "Ann" returns 0,
        // and "ann" sorts before "Bob".
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
