/*
 * Acts on the location dialog's settings button according to its keyword. AppSettings closes the
 * dialog and opens the app's system details screen, location only closes the dialog, and any other
 * keyword does nothing. On Lollipop and later the close goes through revealDialog, which receives
 * the keyword; older platforms dismiss directly.
 */
package com.renvidex.search;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Listener triggered upon settings clicked on location dialog.
 */
class LocationSettingsClickListener2 implements View.OnClickListener {

    final SearchEvents events;
    final String keyword;
    final Dialog dialog;
    final View view;

    LocationSettingsClickListener2(SearchEvents searchEvents, String keyword, View dialogView, Dialog locationDialog) {
        events = searchEvents;
        this.keyword = keyword;
        view = dialogView;
        dialog = locationDialog;
    }

    @Override
    public void onClick(View view) {
        // keyword must be non-null because equalsIgnoreCase is called on it; matching ignores
        // case, so appsettings also matches.
        if (keyword.equalsIgnoreCase("AppSettings")) {
            if (events.isLollipopOrLater()) {
                events.revealDialog(this.view, false, dialog, "AppSettings");
            } else {
                dialog.dismiss();
                // The older path builds the same details-settings intent inline, right after
                // dismissing, with no animation in between.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", "com.renvidex", null);
                intent.setData(uri);
                events.startActivity(intent);
            }
        } else {
            if (keyword.equalsIgnoreCase("location")) {
                if (events.isLollipopOrLater()) {
                    events.revealDialog(this.view, false, dialog, "location");
                } else {
                    dialog.dismiss();
                }
            }
        }
    }
}
