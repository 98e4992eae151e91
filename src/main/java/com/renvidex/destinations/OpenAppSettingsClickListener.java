package com.renvidex.destinations;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Snackbar action "Settings" after the location permission was denied: opens this app's details
 * page in system settings, where the permission can be granted.
 */
class OpenAppSettingsClickListener implements View.OnClickListener {
    final DestinationSearchScreen screen;

    OpenAppSettingsClickListener(DestinationSearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", screen.getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        screen.startActivity(intent);
    }
}
