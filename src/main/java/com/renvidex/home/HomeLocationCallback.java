/*
 * Receives location updates for HomeScreenFrag. Each result's most recent location is stored on
 * the fragment first, and then the fragment resolves the city from that stored value.
 */
package com.renvidex.home;

import com.google.android.gms.location.LocationResult;

class HomeLocationCallback extends com.google.android.gms.location.LocationCallback {

    private final HomeScreenFrag frag;

    HomeLocationCallback(HomeScreenFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);

        frag.currentLocation = locationResult.getLastLocation();

        frag.resolveCityFromLocation();
    }
}
