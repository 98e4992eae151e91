/*
 * Shares a dashboard event to WhatsApp. When circular reveal is supported, the adapter's
 * animateReveal takes over under the "whats_app" key; otherwise the dialog closes and a message
 * plus page link goes to the adapter's shareToWhatsApp.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

import com.renvidex.model.Event;

class DashboardWhatsAppClickListener implements View.OnClickListener {

    final DashboardEventsAdapter adapter;

    final View view;

    final Dialog dialog;

    final Event event;

    DashboardWhatsAppClickListener(DashboardEventsAdapter adapter, View view, Dialog dialog, Event event) {
        this.adapter = adapter;
        this.view = view;
        this.dialog = dialog;
        this.event = event;
    }

    @Override
    public void onClick(View view) {

        if (adapter.supportsCircularReveal()) {

            // The view animated is this.view from the constructor, not the clicked view.
            adapter.animateReveal(this.view, false, dialog, "whats_app", event);

        } else {

            dialog.dismiss();
            String title = event.getEventName();
            String location = "Hey! Checkout this event happening in " + event.getEventCity();
            String url = "https://www.showtime.example/event/" + event.getEventUrl() + "/" + event.getEventId();
            // The message is the name, the city line, then a newline, with the link passed
            // separately. For example, name "Gala" and city "Pune" give "Gala\nHey! Checkout this
            // event happening in Pune\n".
            adapter.shareToWhatsApp(adapter.activity, title + "\n" + location + "\n", url);

        }

    }
}
