/*
 * Success handler for a location fetch. A non-null fix is stored as the fragment's currentLocation
 * and resolved to a city, while a null result leads to checkLocationSettings instead.
 */
package com.renvidex.home;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

class HomeLocationListener implements OnSuccessListener<Location> {
    final HomeScreenFrag homeScreen;

    HomeLocationListener(HomeScreenFrag homeScreenFrag) {
        this.homeScreen = homeScreenFrag;
    }

    @Override
    public void onSuccess(Location location) {
        Location location2 = location;
        if (location2 != null) {
            this.homeScreen.currentLocation = location2;
            this.homeScreen.resolveCityFromLocation();
            return;
        }
        this.homeScreen.checkLocationSettings();
    }
}
