/*
 * On click, asks for fine location permission from the search screen with request code 444, which
 * Android hands back to that activity's permission result callback.
 */
package com.renvidex.destinations;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

class LocationPermissionClickListener implements View.OnClickListener {
   final DestinationSearchScreen screen;

   LocationPermissionClickListener(DestinationSearchScreen screen) {
      this.screen = screen;
   }

   @Override
   public void onClick(View v) {
      ActivityCompat.requestPermissions(screen
            , new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
            , 444);
   }
}
