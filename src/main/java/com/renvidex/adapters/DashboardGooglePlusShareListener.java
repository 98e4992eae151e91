/*
 * Opens the GooglePlusShare screen for a dashboard event from the share dialog. When circular
 * reveal is supported, animateReveal receives the view, dialog, event and key "google"; otherwise
 * the dialog is dismissed and the screen starts directly.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.model.Event;
import com.renvidex.share.GooglePlusShare;

class DashboardGooglePlusShareListener implements View.OnClickListener {
    final EventsAdapter adapter;
    final View view;
    final Dialog dialog;
    final Event event;

    DashboardGooglePlusShareListener(EventsAdapter adapter, View view, Dialog dialog, Event event) {
        this.adapter = adapter;
        this.view = view;
        this.dialog = dialog;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        if (adapter.supportsCircularReveal()) {
            adapter.animateReveal(view, false, dialog, "google", event);
        } else {
            dialog.dismiss();

            Intent intent = new Intent(adapter.activity, GooglePlusShare.class);

            Bundle bundle = new Bundle();
            // The extras carry the source tag "Dashboard" and the whole event as a Parcelable
            // under "eventListModel".
            bundle.putString("from", "Dashboard");
            bundle.putParcelable("eventListModel", event);

            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        }
    }
}
