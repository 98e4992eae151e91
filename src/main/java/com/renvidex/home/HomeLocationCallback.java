package com.renvidex.home;

import com.google.android.gms.location.LocationResult;

class HomeLocationCallback extends com.google.android.gms.location.d_2 {

    private final HomeScreenFrag frag;

    HomeLocationCallback(HomeScreenFrag frag) {
        this.frag = frag;
    }

    @Override
    public void a(LocationResult locationResult) {
        super.a(locationResult);

        // The fix is stored before the city lookup runs.
        frag.currentLocation = locationResult.h();

        frag.resolveCityFromLocation();
    }
}
