/*
 * Orders media items by title through compareToIgnoreCase, so "apple" comes before "Banana" and
 * "Gig" equals "gig"; a null title throws.
 */
package com.renvidex.home;

import java.util.Comparator;

import com.renvidex.model.MediaItem;

/**
 * Comparator class that sorts media items alphabetically, ignoring case
 */
class TitleComparator2 implements Comparator<MediaItem> {
    final EventDetailsFrag frag;

    TitleComparator2(EventDetailsFrag frag) {
        this.frag = frag;
    }

    @Override
    public int compare(MediaItem mediaItem, MediaItem mediaItem1) {
        return mediaItem.getTitle().compareToIgnoreCase(mediaItem1.getTitle());
    }
}
