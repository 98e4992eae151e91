/*
 * Handles a tap on the Twitter share option. When isLollipopOrLater returns true, it hands off to
 * animateRevealWithTag with tag twitter and stops. Otherwise it dismisses the dialog and starts a
 * VIEW intent for the first event's Twitter URL, after passing it through restrictToPackage with
 * com.twitter.android.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renvidex.model.EventInfo;

class TwitterShareClickListener2 implements View.OnClickListener {

    final EventDetails eventDetails;
    final View anchor;
    final Dialog dialog;

    TwitterShareClickListener2(EventDetails eventDetails, View view, Dialog dialog) {
        this.eventDetails = eventDetails;
        this.anchor = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.eventDetails.isLollipopOrLater()) {
            this.eventDetails.animateRevealWithTag(this.anchor, false, this.dialog, "twitter");
            return;
        }
        try {
            this.dialog.dismiss();
            // Reads events index 0, so events must hold at least one EventInfo here.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(((EventInfo) this.eventDetails.events.get(0)).getTwitterUrl()));
            this.eventDetails.restrictToPackage(this.eventDetails, intent, "com.twitter.android");
            this.eventDetails.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
