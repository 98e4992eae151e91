/*
 * Starts a Facebook share of one event from a dialog. When the parent adapter supports circular
 * reveal, the parent animates the reveal with the share target "facebook". Otherwise the dialog is
 * closed and FacebookShare opens with the event and a "Dashboard" origin.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.model.Event;
import com.renvidex.share.FacebookShare;

class FacebookShareListener implements View.OnClickListener {
    final EventsAdapter3 parent;
    final View view;
    final Dialog dialog;
    final Event event;

    FacebookShareListener(EventsAdapter3 parent, View view, Dialog dialog, Event event) {
        this.parent = parent;
        this.view = view;
        this.dialog = dialog;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        if (parent.supportsCircularReveal()) {
            // this.view is the view given at construction, not the clicked view passed to onClick,
            // which shadows it.
            parent.animateReveal(this.view, false, dialog, "facebook", event);
        } else {
            dialog.dismiss();
            Intent intent = new Intent(parent.activity, FacebookShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "Dashboard");
            bundle.putParcelable("eventListModel", event);
            intent.putExtras(bundle);
            parent.activity.startActivity(intent);
        }
    }
}
