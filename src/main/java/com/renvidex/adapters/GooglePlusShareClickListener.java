/*
 * Sends an event to the GooglePlusShare screen from the share dialog.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.model.Event;
import com.renvidex.share.GooglePlusShare;

class GooglePlusShareClickListener implements View.OnClickListener {
    final EventsAdapter3 owner;
    final View view;
    final Dialog shareDialog;
    final Event event;

    GooglePlusShareClickListener(EventsAdapter3 owner, View view, Dialog shareDialog, Event event) {
        this.owner = owner;
        this.view = view;
        this.shareDialog = shareDialog;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        // With reveal support, the dialog closes through the animation with the tag "google",
        // which ShareAnimationEndListener maps to the same launch. Otherwise the dialog is
        // dismissed and the launch happens here.
        if (owner.supportsCircularReveal()) {
            owner.animateReveal(view, false, shareDialog, "google", event);
        } else {
            shareDialog.dismiss();
            Intent intent = new Intent(owner.activity, GooglePlusShare.class);
            // The event goes in as a parcelable under eventListModel, with from set to Dashboard.
            Bundle bundle = new Bundle();
            bundle.putString("from", "Dashboard");
            bundle.putParcelable("eventListModel", event);
            intent.putExtras(bundle);
            owner.activity.startActivity(intent);
        }
    }
}
