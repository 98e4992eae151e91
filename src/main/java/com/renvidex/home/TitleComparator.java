package com.renvidex.home;

import com.renvidex.models.MediaItem;

import java.util.Comparator;

class TitleComparator implements Comparator<MediaItem> {
    final EventDetailsFrag frag;

    TitleComparator(EventDetailsFrag frag) {
        this.frag = frag;
    }

    @Override
    public int compare(MediaItem o1, MediaItem o2) {
        // Orders by title ignoring case. A null title on either item throws NullPointerException.
        return o1.getTitle().compareToIgnoreCase(o2.getTitle());
    }
}
