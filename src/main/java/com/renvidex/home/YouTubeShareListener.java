/*
 * When isLollipopOrLater is true, the click is handed to animateRevealWithTag with the "youtube"
 * tag and the stored view and dialog. Otherwise it dismisses the dialog and opens the first
 * event's YouTube link with ACTION_VIEW, limited to the YouTube package through restrictToPackage.
 * If no activity can take it, the exception is printed and nothing opens.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class YouTubeShareListener implements View.OnClickListener {

    final EventDetails details;
    final View view;
    final Dialog dialog;

    YouTubeShareListener(EventDetails details, View view, Dialog dialog) {
        this.details = details;
        this.view = view;
        this.dialog = dialog;
    }

    /**
     * The parameter shadows the field, so this.view is the stored view, not the clicked one.
     */
    @Override
    public void onClick(View view) {
        if (details.isLollipopOrLater()) {
            details.animateRevealWithTag(this.view, false, dialog, "youtube");
        } else {
            try {
                dialog.dismiss();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(details.events.get(0).getYoutubeLink()));
                details.restrictToPackage(details, i, "com.google.android.youtube");
                details.startActivity(i);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
