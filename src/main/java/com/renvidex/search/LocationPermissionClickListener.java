/*
 * Asks for the fine-location permission when tapped. The answer comes back to the SearchLocation
 * activity's permission-result callback, tagged with request code 3333.
 */
package com.renvidex.search;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

class LocationPermissionClickListener implements View.OnClickListener {

    final SearchLocation location;

    LocationPermissionClickListener(SearchLocation location) {
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        ActivityCompat.requestPermissions(location,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                3333);
    }
}
