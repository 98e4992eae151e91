/*
 * When clicked, opens the first event's other link from a dialog. On Lollipop or later it hands
 * off to animateRevealWithTag with the anchor view, the dialog and the "otherLink" tag. On older
 * versions it dismisses the dialog and starts an ACTION_VIEW intent for the link.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class LinkClickListener implements View.OnClickListener {
    final EventDetails details;
    final View anchorView;
    final Dialog dialog;

    LinkClickListener(EventDetails details, View view, Dialog dialog) {
        this.details = details;
        this.anchorView = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.details.isLollipopOrLater()) {
            this.details.animateRevealWithTag(this.anchorView, false, this.dialog, "otherLink");
        } else {
            try {
                this.dialog.dismiss();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(this.details.events.get(0).getOtherLink()));
                this.details.startActivity(i);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
