/*
 * Close handler for a location dialog. On Lollipop and above the dialog is animated closed. On
 * older versions it is dismissed at once.
 */
package com.renvidex.search;

import android.app.Dialog;
import android.view.View;

class LocationDialogClickListener implements View.OnClickListener {

    final SearchLocation location;
    final View view;
    final Dialog dialog;

    LocationDialogClickListener(SearchLocation location, View view, Dialog dialog) {
        this.location = location;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (location.isLollipopOrAbove()) {
            // This call is identical to the Lollipop path in LocationSettingsClickListener, so the
            // two listeners differ only on older versions.
            location.animateSettingsDialog(view, false, dialog);
        } else {
            dialog.dismiss();
        }
    }
}
