/*
 * Receives location updates for DestinationSearchScreen: each result's last location is stored as
 * the screen's currentLocation, then resolveCurrentLocation runs, so resolving always sees the
 * newest fix.
 */
package com.renvidex.destinations;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

class DestinationSearchLocationCallback extends LocationCallback {
    final DestinationSearchScreen screen;

    DestinationSearchLocationCallback(DestinationSearchScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        screen.currentLocation = locationResult.getLastLocation();
        screen.resolveCurrentLocation();
    }
}
