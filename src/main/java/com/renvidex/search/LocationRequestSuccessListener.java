/*
 * Runs once the location settings check succeeds and starts continuous location updates. Each
 * update goes to the activity's location callback.
 */
package com.renvidex.search;

import android.annotation.SuppressLint;
import android.os.Looper;

class LocationRequestSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<com.google.android.gms.location.LocationSettingsResponse> {

    final SearchLocation location;

    LocationRequestSuccessListener(SearchLocation location) {
        this.location = location;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(com.google.android.gms.location.LocationSettingsResponse locationSettingsResponse) {
        // Updates are delivered on the calling thread's looper. Lint's permission check is
        // suppressed here, so the permission must already be granted.
        location.fusedLocationClient.requestLocationUpdates(location.locationRequest, location.locationCallback, Looper.myLooper());
    }
}
