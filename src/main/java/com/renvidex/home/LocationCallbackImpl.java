package com.renvidex.home;

import android.annotation.SuppressLint;
import android.os.Looper;

class LocationCallbackImpl implements d.c.a.a.h.e_2<com.google.android.gms.location.h_2> {
    final HomeScreenFrag frag;

    LocationCallbackImpl(HomeScreenFrag frag) {
        this.frag = frag;
    }

    /**
     * Passes the fragment's locationRequest and locationCallback with this thread's looper to
     * fusedLocationClient. Lint's permission check is suppressed, so location permission must
     * already be granted.
     */
    @Override
    @SuppressLint({"MissingPermission"})
    public void a(com.google.android.gms.location.h_2 result) {
        this.frag.fusedLocationClient.a(this.frag.locationRequest, this.frag.locationCallback, Looper.myLooper());
    }
}
