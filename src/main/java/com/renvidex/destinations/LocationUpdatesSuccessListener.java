/*
 * Once location settings are confirmed, starts location updates on the screen's client with its
 * request and callback, delivered on the current thread's looper. The lint suppression means the
 * caller must already hold location permission.
 */
package com.renvidex.destinations;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

class LocationUpdatesSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
    final DestinationSearchScreen screen;

    LocationUpdatesSuccessListener(DestinationSearchScreen screen)
    {
        this.screen = screen;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(LocationSettingsResponse response) {
        screen.locationClient.requestLocationUpdates(screen.locationRequest, screen.locationCallback, Looper.myLooper());
    }
}
