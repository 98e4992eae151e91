package com.renvidex.search;

import android.location.Location;

/**
 * Listener receiving the last known location; checks location settings when none is known.
 */
class LastLocationSuccessListener2 implements com.google.android.gms.tasks.OnSuccessListener<Location> {

    final SearchEvents events;

    LastLocationSuccessListener2(SearchEvents searchEvents) {
        events = searchEvents;
    }

    /**
     * A null location means no cached fix, so the settings check runs instead. Otherwise
     * lastLocation is set before resolving.
     */
    @Override
    public void onSuccess(Location location) {
        if (location != null) {
            events.lastLocation = location;
            events.resolveCurrentLocation();
        } else {
            events.checkLocationSettings();
        }
    }
}
