/*
 * Once the location-settings check succeeds, starts location updates on the fragment's fused
 * client with the fragment's request and callback, delivered on the calling thread's looper.
 */
package com.renvidex.home;

import android.annotation.SuppressLint;
import android.os.Looper;

class LocationCallbackImpl implements com.google.android.gms.tasks.OnSuccessListener<com.google.android.gms.location.LocationSettingsResponse> {
    final HomeScreenFrag frag;

    LocationCallbackImpl(HomeScreenFrag frag) {
        this.frag = frag;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void onSuccess(com.google.android.gms.location.LocationSettingsResponse result) {
        this.frag.fusedLocationClient.requestLocationUpdates(this.frag.locationRequest, this.frag.locationCallback, Looper.myLooper());
    }
}
