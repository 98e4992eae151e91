package com.renvidex.search;

import android.annotation.SuppressLint;
import android.os.Looper;

class LocationRequestSuccessListener implements d.c.a.a.h.e_2<com.google.android.gms.location.h_2> {

    final SearchLocation location;

    LocationRequestSuccessListener(SearchLocation location) {
        this.location = location;
    }

    /**
     * The permission lint check is suppressed, so location permission must already be granted
     * before this runs.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void a(com.google.android.gms.location.h_2 locationSettingsResponse) {
        // Updates are tied to the looper of the thread this listener runs on.
        location.fusedLocationClient.a(location.locationRequest, location.locationCallback, Looper.myLooper());
    }
}
