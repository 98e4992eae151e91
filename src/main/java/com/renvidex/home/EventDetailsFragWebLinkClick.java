/*
 * Opens the event's web link from the event details fragment: on Lollipop or later the fragment
 * animates with the "webLink" tag, otherwise it dismisses the dialog and starts a view intent on
 * the first event's web link using the fragment's context.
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
class EventDetailsFragWebLinkClick implements View.OnClickListener {
    final Dialog dialog;
    final View view;
    final EventDetailsFrag frag;

    EventDetailsFragWebLinkClick(EventDetailsFrag frag, View view, Dialog dialog) {
        this.frag = frag;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) { //WEB LINK BUTTON ANIMATION
        if (frag.isLollipopOrLater()) {
            frag.animateRevealLayout(this.view, false, dialog, "webLink");
        } else {
            try {
                // Dismissing first means the dialog closes even if no activity can open the link.
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(frag.eventList.get(0).getWebLink()));
                frag.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
