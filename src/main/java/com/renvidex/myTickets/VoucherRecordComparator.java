/*
 * Orders AttendeeEntry records by name in ascending order, ignoring case; the comparison reads
 * nothing from the stored ViewMyTicket.
 */
package com.renvidex.myTickets;

import com.renvidex.model.AttendeeEntry;

import java.util.Comparator;

class VoucherRecordComparator implements Comparator<AttendeeEntry> {

    final ViewMyTicket ticket;

    VoucherRecordComparator(ViewMyTicket ticket) {
        this.ticket = ticket;
    }

    /**
     * Used for sorting in ascending order, ignoring case.
     */
    public int compare(AttendeeEntry a, AttendeeEntry b)
    {
        // A null name throws NullPointerException; "zoe" against "Adam" is positive, so "Adam"
        // comes first.
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
