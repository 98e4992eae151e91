/*
 * Closes the share dialog on a tap, the same way as ShareDialogClickListener2: circularRevealView
 * with false and no type on Lollipop or above, and a plain dismiss otherwise.
 */
package com.renvidex.eventOrganiser;

import android.app.Dialog;
import android.view.View;

class ShareDialogDismissListener2 implements View.OnClickListener {
    final EventOrganiser organiser;
    final View view;
    final Dialog dialog;

    ShareDialogDismissListener2(EventOrganiser organiser, View view, Dialog dialog) {
        this.organiser = organiser;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (organiser.isLollipopOrAbove()) {
            organiser.circularRevealView(view, false, dialog, null);
        } else {
            // No animation runs here, so the dialog disappears at once.
            dialog.dismiss();
        }
    }
}
