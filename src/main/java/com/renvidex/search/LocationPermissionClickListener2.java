/*
 * Requests fine location permission on click, using SearchEvents as the requesting activity.
 */
package com.renvidex.search;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

/**
 * Listener triggered upon request location permission clicked.
 */
class LocationPermissionClickListener2 implements View.OnClickListener {

    final SearchEvents events;

    LocationPermissionClickListener2(SearchEvents searchEvents) {
        events = searchEvents;
    }

    @Override
    public void onClick(View view) {
        // The grant or denial comes back to the activity's onRequestPermissionsResult with request
        // code 222.
        ActivityCompat.requestPermissions(events, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                222);
    }
}
