/*
 * Handles a tap on the google share option. On Lollipop or later it passes the stored view, the
 * dialog and the "google" type to revealDialogLayout. Otherwise it dismisses the dialog and starts
 * GooglePlusShare, with the organiser's image URL as contentUri.
 */
package com.renvidex.eventOrganiser;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.share.GooglePlusShare;

class GooglePlusShareClickListener implements View.OnClickListener {
    final  EventOrganiserNew organiser;
    final View view;
    final Dialog dialog;

    GooglePlusShareClickListener(EventOrganiserNew organiser, View view, Dialog dialog) {
        this.organiser = organiser;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view1) {
        if (organiser.isLollipopOrLater()) {
            organiser.revealDialogLayout(view, false, dialog, "google");
        } else {
            dialog.dismiss();
            Intent googleShare = new Intent(organiser, GooglePlusShare.class);
            Bundle googleBundle = new Bundle();
            googleBundle.putString("from", "Organiser");
            // The text is the name, a newline, the page link ending in organiserName, and a
            // newline. Example: "Jazz Night" with organiserName "jazz" gives the name line
            // followed by the link ending in /jazz.
            googleBundle.putString("text", organiser.organiser.getName() + "\nhttps://www.eventsite.example/" + organiser.organiserName + "\n");
            googleBundle.putString("contentUri", organiser.organiser.getImageUrl());
            googleShare.putExtras(googleBundle);
            organiser.startActivity(googleShare);
        }
    }
}
