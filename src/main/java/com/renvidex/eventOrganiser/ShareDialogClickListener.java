/*
 * Closes the organiser share dialog when its control is tapped. It uses the reveal animation on
 * Lollipop or later and a plain dismiss on older versions.
 */
package com.renvidex.eventOrganiser;

import android.app.Dialog;
import android.view.View;

class ShareDialogClickListener implements View.OnClickListener {
    final EventOrganiserNew organiser;
    final View view;
    final Dialog dialog;

    ShareDialogClickListener(EventOrganiserNew organiser, View view, Dialog dialog) {
        this.organiser = organiser;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (organiser.isLollipopOrLater()) {
            // A null platform tag tells revealDialogLayout to close the dialog without naming a
            // share target.
            organiser.revealDialogLayout(view, false, dialog, null);
        } else {
            dialog.dismiss();
        }
    }
}
