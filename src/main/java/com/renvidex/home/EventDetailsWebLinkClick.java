/*
 * Runs the same web link flow for the EventDetails host: animateRevealWithTag with "webLink" on
 * Lollipop or later, otherwise it dismisses the dialog and starts a view intent for the first
 * entry of events.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Listener for the web link
 *
 */
class EventDetailsWebLinkClick implements View.OnClickListener {
    final Dialog dialog;
    final View view;
    final EventDetails details;

    EventDetailsWebLinkClick(EventDetails details, View view, Dialog dialog) {
        this.details = details;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) { //WEB LINK BUTTON ANIMATION
        if (details.isLollipopOrLater()) {
            details.animateRevealWithTag(this.view, false, dialog, "webLink");
        } else {
            try {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(details.events.get(0).getWebLink()));
                // The host itself serves as the context that starts the activity; a missing
                // handler is only logged.
                details.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
