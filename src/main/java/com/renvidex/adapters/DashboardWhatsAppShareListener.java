/*
 * Shares a dashboard event to WhatsApp from the share dialog. The work goes through animateReveal
 * with key "whats_app" when circular reveal is supported; otherwise it runs directly after the
 * dialog closes.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

import com.renvidex.model.Event;

class DashboardWhatsAppShareListener implements View.OnClickListener {
    final EventsAdapter adapter;
    final View view;
    final Dialog dialog;
    final Event event;

    DashboardWhatsAppShareListener(EventsAdapter adapter, View view, Dialog dialog, Event event) {
        this.adapter = adapter;
        this.view = view;
        this.dialog = dialog;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        if (adapter.supportsCircularReveal()) {
            adapter.animateReveal(view, false, dialog, "whats_app", event);
        } else {
            dialog.dismiss();

            String title = event.getEventName();
            String desc = "Hey! Checkout this event happening in " + event.getEventCity();
            String url = "https://www.ticketing.example/event/" + event.getEventUrl() + "/" + event.getEventId();

            // The message is the event name, a line naming the city and a trailing newline, with
            // the event link passed separately; for the city "Goa" the second line reads "Hey!
            // Checkout this event happening in Goa".
            adapter.shareToWhatsApp(adapter.activity, title + "\n" + desc + "\n", url);
        }
    }
}
