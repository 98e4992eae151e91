/*
 * Orders Groups by id rather than title, alphabetically and ignoring case; a null id on either
 * group throws NullPointerException.
 */
package com.renvidex.home;

import com.renvidex.model.Group;

import java.util.Comparator;

class EventTitleComparator implements Comparator<Group> {

    final EventDetailsFrag frag;

    EventTitleComparator(EventDetailsFrag eventDetailsFrag) {
        this.frag = eventDetailsFrag;
    }

    @Override
    public int compare(Group group, Group t1) {
        return group.getId().compareToIgnoreCase(t1.getId());
    }
}
