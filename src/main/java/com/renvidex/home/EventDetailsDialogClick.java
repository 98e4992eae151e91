/*
 * Holds the EventDetails host, the view to animate and the dialog; on click it calls
 * animateDialogReveal with false and a null tag and list when isLollipopOrLater holds, else
 * dismisses the dialog directly.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the event details dialog, animated where supported.
 */
class EventDetailsDialogClick implements View.OnClickListener {

    final Dialog dialog;
    final View view;
    final EventDetails details;

    EventDetailsDialogClick(EventDetails details, View view, Dialog dialog) {
        this.details = details;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (details.isLollipopOrLater())
            details.animateDialogReveal(this.view, false, dialog, null, null);
        else
            dialog.dismiss();
    }
}
