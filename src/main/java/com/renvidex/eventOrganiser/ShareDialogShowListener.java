/*
 * Runs the opening reveal animation when the organiser share dialog appears, but only on Lollipop
 * or later.
 */
package com.renvidex.eventOrganiser;

import android.content.DialogInterface;
import android.view.View;

class ShareDialogShowListener implements DialogInterface.OnShowListener {
    final EventOrganiserNew organiser;
    final View view;

    ShareDialogShowListener(EventOrganiserNew organiser, View view) {
        this.organiser = organiser;
        this.view = view;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (organiser.isLollipopOrLater()) {
            // Passing true selects the opening animation; neither a dialog nor a platform is
            // needed to open.
            organiser.revealDialogLayout(view, true, null, null);
        }
    }
}
