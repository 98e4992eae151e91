/*
 * Starts location updates once the settings check succeeds, using the locationClient,
 * locationRequest and locationCallback held by SearchEvents.
 */
package com.renvidex.search;

import android.annotation.SuppressLint;
import android.os.Looper;

/**
 * Listener fired upon location settings satisfied
 */
class LocationUpdatesStartListener implements com.google.android.gms.tasks.OnSuccessListener<com.google.android.gms.location.LocationSettingsResponse> {

    final SearchEvents events;

    LocationUpdatesStartListener(SearchEvents searchEvents) {
        events = searchEvents;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(com.google.android.gms.location.LocationSettingsResponse response) {
        // Callbacks are delivered on the looper of the thread that runs this listener.
        events.locationClient.requestLocationUpdates(events.locationRequest, events.locationCallback, Looper.myLooper());
    }
}
