/*
 * Handles a failed location settings check according to its status code. If the user can fix the
 * settings, the system resolution dialog is launched. If the settings cannot be changed, loading
 * ends and the app settings dialog is shown.
 */
package com.renvidex.search;

import android.content.IntentSender;
import android.view.View;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;

class LocationSettingsFailureListener implements com.google.android.gms.tasks.OnFailureListener {

    final SearchLocation location;

    LocationSettingsFailureListener(SearchLocation location) {
        this.location = location;
    }

    @Override
    public void onFailure(Exception e) {
        // Assumes the failure is an ApiException carrying a status code.
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    ((ResolvableApiException) e).startResolutionForResult(location, 1);
                } catch (IntentSender.SendIntentException e1) {
                    // A failed launch is only printed, and the loading dialog stays open.
                    e1.printStackTrace();
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                // Loading stops and the current-location view is shown again before the app
                // settings dialog opens.
                location.dismissLoadingDialog();
                location.currentLocationView.setVisibility(View.VISIBLE);
                location.showAppSettingsDialog();
                break;
        }
    }
}
