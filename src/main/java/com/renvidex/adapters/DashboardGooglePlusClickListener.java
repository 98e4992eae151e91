/*
 * Opens the Google+ share screen for a dashboard event. When the adapter supports circular reveal,
 * animateReveal takes over under the "google" key. Otherwise the dialog is dismissed first, and
 * then GooglePlusShare is started with the whole event attached as a Parcelable.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.model.Event;
import com.renvidex.share.GooglePlusShare;

class DashboardGooglePlusClickListener implements View.OnClickListener {

    final DashboardEventsAdapter adapter;

    final View view;

    final Dialog dialog;

    final Event event;

    DashboardGooglePlusClickListener(DashboardEventsAdapter adapter, View view, Dialog dialog, Event event) {
        this.adapter = adapter;
        this.view = view;
        this.dialog = dialog;
        this.event = event;
    }

    @Override
    public void onClick(View view) {

        if (adapter.supportsCircularReveal()) {

            // The view animated is this.view from the constructor; the clicked view parameter
            // shadows it and is not used.
            adapter.animateReveal(this.view, false, dialog, "google", event);

        } else {
            dialog.dismiss();
            Intent intent = new Intent(adapter.activity, GooglePlusShare.class);
            Bundle bundle = new Bundle();
            // The request is tagged "Dashboard" under "from", and the event is parceled whole
            // under "eventListModel" rather than as separate fields.
            bundle.putString("from", "Dashboard");
            bundle.putParcelable("eventListModel", event);
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        }
    }
}
