/*
 * Handles a failed location-settings check for DestinationSearchScreen by its ApiException status
 * code. A resolvable failure starts the system resolution dialog; an unresolvable one dismisses
 * the fetch dialog and shows the screen's settings dialog. Any other status code is ignored.
 */
package com.renvidex.destinations;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

class LocationSettingsFailureListener implements OnFailureListener {
    final DestinationSearchScreen screen;

    LocationSettingsFailureListener(DestinationSearchScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFailure(Exception e) {
        // The exception must be an ApiException; any other type makes this cast throw
        // ClassCastException.
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode)
        {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try
                {
                    // Let the user fix the location settings from the system dialog.
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    // Request code 1 identifies this resolution when its result comes back to the
                    // screen's onActivityResult.
                    resolvable.startResolutionForResult(screen, 1);
                }
                catch (IntentSender.SendIntentException sendEx)
                {
                    sendEx.printStackTrace();
                }
                break;

            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                // Location settings are not satisfied and can't be fixed from a dialog.
                screen.dismissFetchDialog();
                screen.showLocationSettingsDialog("AppSettings");
                break;
        }
    }
}
