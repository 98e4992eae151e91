/*
 * Receives location updates, stores the newest fix in SearchEvents.lastLocation and asks
 * SearchEvents to resolve it into the current location.
 */
package com.renvidex.search;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Callback receiving location updates.
 */
class LocationUpdateCallback extends LocationCallback {

    final SearchEvents events;

    LocationUpdateCallback(SearchEvents searchEvents) {
        events = searchEvents;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        // getLastLocation returns the most recent location in the delivered batch.
        events.lastLocation = locationResult.getLastLocation();
        events.resolveCurrentLocation();
    }
}
