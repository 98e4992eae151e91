/*
 * Lookup from CategoryEventsFragment.RequestMode ordinals to switch case numbers, in which only
 * EVENT_LISTING gets 1 and every other mode stays 0.
 */
package com.renvidex.home;

class EventListingSwitchMap {

    // Maps each request type to its switch case index.
    static final int[] $SwitchMap$com$renvidex$home$CategoryEventsFragment$RequestType =
            new int[CategoryEventsFragment.RequestMode.values().length];

    static {
        // If the constant is missing, the error is ignored and its entry stays 0.
        try {
            $SwitchMap$com$renvidex$home$CategoryEventsFragment$RequestType[CategoryEventsFragment.RequestMode.EVENT_LISTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
