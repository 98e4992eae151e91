/*
 * Opens the LinkedIn share screen for a dashboard event. When the adapter supports circular
 * reveal, animateReveal takes over under the "linkedin" key. Otherwise the dialog is dismissed and
 * LinkedInShare is started with the whole event attached as a Parcelable.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.model.Event;
import com.renvidex.share.LinkedInShare;

class DashboardLinkedInClickListener implements View.OnClickListener {

    final DashboardEventsAdapter adapter;

    final View view;

    final Dialog dialog;

    final Event event;

    DashboardLinkedInClickListener(DashboardEventsAdapter adapter, View view, Dialog dialog, Event event) {
        this.adapter = adapter;
        this.view = view;
        this.dialog = dialog;
        this.event = event;
    }

    @Override
    public void onClick(View view) {

        if (adapter.supportsCircularReveal()) {

            // The view animated is this.view from the constructor, not the clicked view passed to
            // onClick.
            adapter.animateReveal(this.view, false, dialog, "linkedin", event);

        } else {
            dialog.dismiss();
            Intent intent = new Intent(adapter.activity, LinkedInShare.class);
            Bundle bundle = new Bundle();
            // The request is tagged "Dashboard" under "from", and the event goes in whole under
            // "eventListModel", the same keys the Google+ listener uses.
            bundle.putString("from", "Dashboard");
            bundle.putParcelable("eventListModel", event);
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        }
    }
}
