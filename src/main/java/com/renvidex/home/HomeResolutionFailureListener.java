/*
 * Failure handler for a location-settings check in HomeScreenFrag that branches on the
 * ApiException status code. A resolvable failure launches the system resolution dialog. The
 * unchangeable case closes the fetch dialog and shows the permission dialog. Any other code is
 * ignored.
 */
package com.renvidex.home;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

class HomeResolutionFailureListener implements OnFailureListener {
    final HomeScreenFrag homeScreen;

    HomeResolutionFailureListener(HomeScreenFrag homeScreenFrag) {
        this.homeScreen = homeScreenFrag;
    }

    @Override
    public void onFailure(Exception e) {
        // 6: resolution required, 8502: location settings cannot be changed
        int statusCode = ((ApiException) e).getStatusCode();
        if (statusCode != 6) {
            if (statusCode == 8502) {
                this.homeScreen.dismissFetchLocationDialog();
                this.homeScreen.showLocationPermissionDialog();
                return;
            }
            return;
        }
        // The user's choice comes back to the fragment's activity with request code 1; if the
        // resolution intent cannot be sent, the error is only printed.
        try {
            ((ResolvableApiException) e).startResolutionForResult(this.homeScreen.getActivity(), 1);
        } catch (IntentSender.SendIntentException e1) {
            e1.printStackTrace();
        }
    }
}
