/*
 * Dismisses the organiser share dialog when tapped, in the same way as ShareDialogClickListener.
 * It uses the reveal animation on Lollipop or later and a plain dismiss on older versions.
 */
package com.renvidex.eventOrganiser;

import android.app.Dialog;
import android.view.View;

class ShareDialogDismissListener implements View.OnClickListener {
    final EventOrganiserNew organiser;
    final View view;
    final Dialog dialog;

    ShareDialogDismissListener(EventOrganiserNew organiser, View view, Dialog dialog) {
        this.organiser = organiser;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (organiser.isLollipopOrLater()) {
            // Passing false selects the closing animation, and null means no share platform is
            // named.
            organiser.revealDialogLayout(view, false, dialog, null);
        } else {
            dialog.dismiss();
        }
    }
}
