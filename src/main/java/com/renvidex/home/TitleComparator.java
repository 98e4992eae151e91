/*
 * Sorts MediaItem2 items by title ignoring case, e.g. "apple" before "Banana"; a null title
 * throws.
 */
package com.renvidex.home;

import com.renvidex.model.MediaItem2;

import java.util.Comparator;

class TitleComparator implements Comparator<MediaItem2> {
    final EventDetailsFrag frag;

    TitleComparator(EventDetailsFrag frag) {
        this.frag = frag;
    }

    @Override
    public int compare(MediaItem2 o1, MediaItem2 o2) {
        return o1.getTitle().compareToIgnoreCase(o2.getTitle());
    }
}
