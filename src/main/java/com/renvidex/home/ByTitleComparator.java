/*
 * Orders Group objects by their id strings, ignoring case; the stored EventDetails is never read
 * when comparing.
 */
package com.renvidex.home;

import com.renvidex.model.Group;

import java.util.Comparator;

class ByTitleComparator implements Comparator<Group> {

    final EventDetails details;

    ByTitleComparator(EventDetails details) {
        this.details = details;
    }

    @Override
    public int compare(Group earlier, Group later) {
        return earlier.getId().compareToIgnoreCase(later.getId());
    }
}
