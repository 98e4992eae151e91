package com.renvidex.search;

import android.annotation.SuppressLint;
import android.os.Looper;

/**
 * Listener fired upon location settings satisfied
 */
class LocationUpdatesStartListener implements d.c.a.a.h.e_2<com.google.android.gms.location.h_2> {

    final SearchEvents events;

    LocationUpdatesStartListener(SearchEvents searchEvents) {
        events = searchEvents;
    }

    /**
     * The lint check is suppressed, so location permission must already be granted when this runs.
     * Looper.myLooper() is the calling thread's looper.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void a(com.google.android.gms.location.h_2 response) {
        events.locationClient.a(events.locationRequest, events.locationCallback, Looper.myLooper());
    }
}
