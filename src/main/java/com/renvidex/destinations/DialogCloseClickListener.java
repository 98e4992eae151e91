package com.renvidex.destinations;

import android.app.Dialog;
import android.view.View;

/**
 * Close button of the location settings dialog: closes it with the shrinking reveal where
 * supported, else dismisses it at once.
 */
class DialogCloseClickListener implements View.OnClickListener {
    final DestinationSearchScreen screen;
    final View view;
    final Dialog dialog;

    DialogCloseClickListener(DestinationSearchScreen screen, View dialogView, Dialog dialog) {
        this.screen = screen;
        this.view = dialogView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (screen.isLollipopOrAbove()) {
            screen.animateSettingsDialog(view, false, dialog, null);
        } else {
            dialog.dismiss();
        }
    }
}
