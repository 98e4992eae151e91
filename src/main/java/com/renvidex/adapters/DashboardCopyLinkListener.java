/*
 * Copies an event's public link from the dashboard share dialog. When circular reveal is
 * supported, the work goes to animateReveal with the key "copy_content"; otherwise the dialog
 * closes and the link goes to the clipboard at once.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

import com.renvidex.model.Event;

class DashboardCopyLinkListener implements View.OnClickListener {
    final EventsAdapter adapter;
    final View view;
    final Dialog dialog;
    final Event event;

    DashboardCopyLinkListener(EventsAdapter adapter, View view, Dialog dialog, Event event) {
        this.adapter = adapter;
        this.view = view;
        this.dialog = dialog;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        if (adapter.supportsCircularReveal()) {
            adapter.animateReveal(view, false, dialog, "copy_content", event);
        } else {
            dialog.dismiss();

            // The link joins the event's URL segment and id, so "jazz-night" and 42 end in
            // /jazz-night/42.
            String url = "https://www.ticketing.example/event/" + event.getEventUrl() + "/" + event.getEventId();
            adapter.copyToClipboard(adapter.activity, url);
        }
    }
}
