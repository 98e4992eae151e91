/*
 * Handles the Facebook choice in the organiser share dialog. On Lollipop or later it hands the
 * close animation and the "facebook" tag to revealDialogLayout. On older versions it dismisses the
 * dialog itself and starts FacebookShare with the organiser's name, image and profile link.
 */
package com.renvidex.eventOrganiser;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.share.FacebookShare;

class FacebookShareClickListener implements View.OnClickListener {
    final EventOrganiserNew organiser;
    final View view;
    final Dialog dialog;

    FacebookShareClickListener(EventOrganiserNew organiser, View view, Dialog dialog) {
        this.organiser = organiser;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only one branch runs: the newer path leaves both dismissing and launching to
        // revealDialogLayout, and the older path does both here.
        if (organiser.isLollipopOrLater()) {
            organiser.revealDialogLayout(view, false, dialog, "facebook");
        } else {
            dialog.dismiss();
            Intent intent = new Intent(organiser, FacebookShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "Organiser");
            bundle.putString("name", organiser.organiser.getName());
            bundle.putString("image", organiser.organiser.getImageUrl());
            // The description is always sent as an empty string.
            bundle.putString("desc", "");
            // The profile link is the site's base address followed by the organiser's name exactly
            // as stored, with no encoding.
            bundle.putString("contentUri", "https://www.ticketing-site.example/" + organiser.organiserName);
            intent.putExtras(bundle);
            organiser.startActivity(intent);
        }
    }
}
