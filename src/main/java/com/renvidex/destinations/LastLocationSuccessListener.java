/*
 * Handles the last-known-location lookup for DestinationSearchScreen: a found location is stored
 * and resolved at once, while a null result sends the screen on to checkLocationSettings instead.
 */
package com.renvidex.destinations;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

class LastLocationSuccessListener implements OnSuccessListener<Location> {
    final DestinationSearchScreen screen;

    LastLocationSuccessListener(DestinationSearchScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onSuccess(Location location) {
        // The last known location may be null.
        if (location != null)
        {
            screen.currentLocation = location;
            screen.resolveCurrentLocation();
        }
        else
        {
            screen.checkLocationSettings();
        }
    }
}
