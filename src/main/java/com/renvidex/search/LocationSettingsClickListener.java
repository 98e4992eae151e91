/*
 * Click handler for a location settings dialog. On Lollipop and above it only starts the closing
 * animation. On older versions it dismisses the dialog and opens this app's system details screen,
 * where permissions can be changed.
 */
package com.renvidex.search;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

class LocationSettingsClickListener implements View.OnClickListener {

    final SearchLocation location;
    final View view;
    final Dialog dialog;

    LocationSettingsClickListener(SearchLocation location, View view, Dialog dialog) {
        this.location = location;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (location.isLollipopOrAbove()) {
            location.animateSettingsDialog(view, false, dialog);
        } else {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package comes from the running activity, so the settings screen opens for this
            // app.
            Uri uri = Uri.fromParts("package", location.getPackageName(), null);
            intent.setData(uri);
            location.startActivity(intent);
        }
    }
}
