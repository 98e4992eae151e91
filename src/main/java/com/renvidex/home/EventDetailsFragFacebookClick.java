/*
 * Opens the event's Facebook page from the event details fragment. On Lollipop or later the
 * fragment's animateRevealLayout runs with the "facebook" tag; otherwise the dialog is dismissed,
 * a view intent is built from the first event's Facebook URL, passed to setPackageByPrefix with
 * the given package prefix, and started.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Facebook page listener for the event details page
 *
 */
class EventDetailsFragFacebookClick implements View.OnClickListener {

    final Dialog dialog;
    final View view;
    final EventDetailsFrag frag;

    EventDetailsFragFacebookClick(EventDetailsFrag frag, View view, Dialog dialog) {
        this.frag = frag;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) { //FACEBOOK BUTTON ANIMATION
        if (frag.isLollipopOrLater()) {
            frag.animateRevealLayout(this.view, false, dialog, "facebook");
        } else {
            try {
                dialog.dismiss();
                // Only the first entry of eventList is read, and only ActivityNotFoundException is
                // caught here, so other failures propagate.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + frag.eventList.get(0).getFacebookUrl()));
                frag.setPackageByPrefix(frag.context, intent, "com.facebook.katana");
                frag.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
