/*
 * Shares an event to WhatsApp from the share dialog.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

import com.renvidex.model.Event;

class WhatsAppShareClickListener implements View.OnClickListener {
    final EventsAdapter3 owner;
    final View view;
    final Dialog shareDialog;
    final Event event;

    WhatsAppShareClickListener(EventsAdapter3 owner, View view, Dialog shareDialog, Event event) {
        this.owner = owner;
        this.view = view;
        this.shareDialog = shareDialog;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        // Reveal support defers the share to animateReveal with the tag "whats_app". Otherwise the
        // dialog closes and the message is built here.
        if (owner.supportsCircularReveal()) {
            owner.animateReveal(view, false, shareDialog, "whats_app", event);
        } else {
            shareDialog.dismiss();
            // The message is the name and a newline, then "Hey! Checkout this event happening in "
            // plus the city and a newline. For example, city "Pune" ends it in "in Pune\n".
            String eventName = event.getEventName();
            StringBuilder sb = new StringBuilder()
                    .append("Hey! Checkout this event happening in ")
                    .append(event.getEventCity());
            String eventAddress = sb.toString();
            // The address, built from the base, the url slug, a slash and the id, is passed
            // separately from the text.
            sb = new StringBuilder()
                    .append("https://www.tickets.example/event/")
                    .append(event.getEventUrl())
                    .append("/")
                    .append(event.getEventId());

            String eventUrl = sb.toString();
            owner.shareOnWhatsApp(owner.activity, eventName + "\n" + eventAddress + "\n", eventUrl);
        }
    }
}
