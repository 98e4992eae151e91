/*
 * Handles the WhatsApp option in an organiser event's share dialog. When the adapter supports the
 * reveal animation, it defers to that animation with the tag "whats_app". Otherwise it closes the
 * dialog and shares right away.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

import com.renvidex.model.OrganiserEvent;

class WhatsAppClickListener implements View.OnClickListener{
    final EventsAdapter2 owner;
    final View view;
    final Dialog dialog;
    final OrganiserEvent event;

    WhatsAppClickListener(EventsAdapter2 adapter, View view, Dialog dialog, OrganiserEvent event){
        owner = adapter;
        this.view = view;
        this.dialog = dialog;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        if(owner.supportsReveal())
            owner.animateShareReveal(this.view, false, dialog, "whats_app", event);
        else{
            dialog.dismiss();
            String title =  event.getTitle();
            // For example, title "Gig" and region "Pune" produce "Gig\nHey! Checkout this event
            // happening in Pune\n", and the event link goes separately.
            String des = "Hey! Checkout this event happening in " + event.getRegion();
            String image_url = "https://www.eventsite.example/event/" + event.getFooter()+"/"+ event.getCode();
            owner.shareOnWhatsApp(owner.activity, title+"\n"+des+"\n", image_url);
        }
    }
}
