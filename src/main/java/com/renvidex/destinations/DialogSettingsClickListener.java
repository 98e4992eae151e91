package com.renvidex.destinations;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Settings/Ok button of the location settings dialog. For "AppSettings" the dialog closes and
 * this app's details page in system settings opens (after the closing animation where
 * supported); for any other action type the dialog just closes.
 */
class DialogSettingsClickListener implements View.OnClickListener {
    final DestinationSearchScreen screen;
    final String actionType;
    final View view;
    final Dialog dialog;

    DialogSettingsClickListener(DestinationSearchScreen screen, String actionType, View dialogView, Dialog dialog) {
        this.screen = screen;
        this.actionType = actionType;
        this.view = dialogView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (screen.isLollipopOrAbove()) {
            screen.animateSettingsDialog(view, false, dialog, actionType);
        } else {
            dialog.dismiss();
            if (actionType != null && actionType.equalsIgnoreCase("AppSettings")) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", screen.getPackageName(), null));
                screen.startActivity(intent);
            }
        }
    }
}
