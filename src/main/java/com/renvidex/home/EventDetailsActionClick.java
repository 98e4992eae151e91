/*
 * Holds the EventDetails host, the view to animate and the dialog; on click it calls the host's
 * animateRevealWithTag with false and a null tag when isLollipopOrLater holds, else dismisses the
 * dialog at once.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the event details dialog without an action, animated where supported.
 */
class EventDetailsActionClick implements View.OnClickListener {

    final Dialog dialog;
    final View view;
    final EventDetails details;

    EventDetailsActionClick(EventDetails details, View view, Dialog dialog) {
        this.details = details;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (details.isLollipopOrLater()) {
            details.animateRevealWithTag(this.view, false, dialog, null);
        } else {
            dialog.dismiss();
        }
    }
}
