/*
 * Receives the device's cached last location. If one exists, it is stored and reverse-geocoded. If
 * none exists, control passes to a location settings check.
 */
package com.renvidex.search;

import android.location.Location;

class LastLocationSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Location> {

    final SearchLocation location;

    LastLocationSuccessListener(SearchLocation location) {
        this.location = location;
    }

    @Override
    public void onSuccess(Location lastLocationFetched) {
        if (lastLocationFetched != null) {
            location.lastLocation = lastLocationFetched;
            location.reverseGeocodeLastLocation();
        } else {
            // A null result means no cached fix exists, so a fresh location has to be requested.
            location.checkLocationSettings();
        }
    }
}
