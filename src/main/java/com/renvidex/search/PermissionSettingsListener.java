package com.renvidex.search;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Snackbar action shown after the location permission was denied: opens this app's details page in
 * the system settings, where the permission can be turned on.
 */
class PermissionSettingsListener implements View.OnClickListener {

    final SearchLocation location;

    PermissionSettingsListener(SearchLocation location) {
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", location.getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        location.startActivity(intent);
    }
}
