/*
 * Orders VideoInfo entries by their first field, ignoring letter case, so video lists can be
 * sorted.
 */
package com.renvidex.eventOrganiser;

import com.renvidex.model.VideoInfo;

import java.util.Comparator;

class EventVideoNameComparator implements Comparator<VideoInfo> {
    final  EventOrganiserNew organiser;

    EventVideoNameComparator(EventOrganiserNew organiser) {
        this.organiser = organiser;
    }

    @Override
    public int compare(VideoInfo s1, VideoInfo s2) {
        // Example: "intro" and "INTRO" give 0, and "c" follows "B".
        return s1.getFirst().compareToIgnoreCase(s2.getFirst());
    }
}
