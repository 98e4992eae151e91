/*
 * Handles a failed location-settings check according to its status code. RESOLUTION_REQUIRED
 * starts the resolution flow through the SearchEvents activity. SETTINGS_CHANGE_UNAVAILABLE
 * replaces the current dialog with one pointing to the app settings. Other codes are ignored.
 */
package com.renvidex.search;

import android.content.IntentSender;
import android.view.View;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;

/**
 * Listener fired upon location settings check failure
 */
class LocationFailureListener implements com.google.android.gms.tasks.OnFailureListener {

    final SearchEvents events;

    LocationFailureListener(SearchEvents searchEvents) {
        events = searchEvents;
    }

    @Override
    public void onFailure(Exception e) {
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                try {
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    // The outcome returns to the activity's onActivityResult with request code 1;
                    // a failure to send the intent is printed and swallowed.
                    resolvable.startResolutionForResult(events, 1);
                } catch (IntentSender.SendIntentException sendEx) {
                    sendEx.printStackTrace();
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                // The current location dialog is dismissed and the location view restored before
                // the AppSettings dialog is shown.
                events.dismissLocationDialog();
                events.currentLocationView.setVisibility(View.VISIBLE);
                events.showLocationDialog("AppSettings");
                break;
        }
    }
}
