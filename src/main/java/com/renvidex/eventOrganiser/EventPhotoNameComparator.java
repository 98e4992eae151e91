/*
 * Orders ThreeFieldInfo photo entries by their first field, ignoring case, when a list of them is
 * sorted.
 */
package com.renvidex.eventOrganiser;

import com.renvidex.model.ThreeFieldInfo;

import java.util.Comparator;

class EventPhotoNameComparator implements Comparator<ThreeFieldInfo> {
    final  EventOrganiserNew organiser;

    EventPhotoNameComparator(EventOrganiserNew organiser) {
        this.organiser = organiser;
    }

    @Override
    public int compare(ThreeFieldInfo s1, ThreeFieldInfo s2) {
        // Example: "Stage.jpg" and "stage.jpg" compare equal (0), and "b" sorts after "A".
        return s1.getFirst().compareToIgnoreCase(s2.getFirst());
    }
}
