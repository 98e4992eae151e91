/*
 * Handles each fused location update by storing the newest fix on SearchLocation and
 * reverse-geocoding it, the same path used for a cached last location.
 */
package com.renvidex.search;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

class LocationResultCallback extends LocationCallback {

    final SearchLocation location;

    LocationResultCallback(SearchLocation location) {
        this.location = location;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        // Each update overwrites lastLocation, so only the most recent fix is kept.
        location.lastLocation = locationResult.getLastLocation();
        location.reverseGeocodeLastLocation();
    }
}
