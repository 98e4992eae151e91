/*
 * Handles the Twitter choice in the organiser share dialog. On Lollipop or later it passes the
 * "twitter" tag and the close animation to revealDialogLayout. On older versions it dismisses the
 * dialog and starts TwitterShare with the organiser's profile link.
 */
package com.renvidex.eventOrganiser;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.share.TwitterShare;

class TwitterShareClickListener implements View.OnClickListener {
    final EventOrganiserNew organiser;
    final View view;
    final Dialog dialog;

    TwitterShareClickListener(EventOrganiserNew organiser, View view, Dialog dialog) {
        this.organiser = organiser;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (organiser.isLollipopOrLater()) {
            organiser.revealDialogLayout(view, false, dialog, "twitter");
        } else {
            dialog.dismiss();
            Intent intent = new Intent(organiser, TwitterShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "Organiser");
            // The text and the url extras carry the same profile link; no organiser name or image
            // is sent.
            bundle.putString("text", "https://www.ticketing-site.example/" + organiser.organiserName);
            bundle.putString("url", "https://www.ticketing-site.example/" + organiser.organiserName);
            intent.putExtras(bundle);
            organiser.startActivity(intent);
        }
    }
}
