/*
 * Click handler for the Facebook share option in an EventDetailsFrag dialog. On devices where
 * isLollipopOrLater is true, it hands the dialog, the name "facebook" and the fragment's eventList
 * to animateEventsRevealLayout and stops there. Otherwise it dismisses the dialog and starts
 * FacebookShare with a bundle built from the first entry of eventList.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.model.EventInfo;
import com.renvidex.share.FacebookShare;

class FacebookShareClickListener implements View.OnClickListener {
    final EventDetailsFrag fragment;
    final View view;
    final Dialog dialog;

    FacebookShareClickListener(EventDetailsFrag eventDetailsFrag, View view, Dialog dialog) {
        this.fragment = eventDetailsFrag;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.isLollipopOrLater()) {
            this.fragment.animateEventsRevealLayout(this.view, false, this.dialog, "facebook", this.fragment.eventList);
            return;
        }
        this.dialog.dismiss();
        try {
            Intent intent = new Intent(this.fragment.context, FacebookShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "EventDetails");
            // Every value comes from eventList.get(0), so the list must hold at least one
            // EventInfo; an empty list throws, and the catch below only prints it.
            bundle.putString("name", ((EventInfo) this.fragment.eventList.get(0)).getName());
            bundle.putString("image", ((EventInfo) this.fragment.eventList.get(0)).getImage());
            StringBuilder sb = new StringBuilder();
            sb.append("Hey! Checkout this event happening in ");
            sb.append(((EventInfo) this.fragment.eventList.get(0)).getCity());
            bundle.putString("desc", sb.toString());
            // The content link joins a fixed event-page address, the slug and the event id with
            // slashes.
            bundle.putString("contentUri", "https://www.ticketing.example/event/" + ((EventInfo) this.fragment.eventList.get(0)).getSlug() + "/" + ((EventInfo) this.fragment.eventList.get(0)).getEventId());
            intent.putExtras(bundle);
            this.fragment.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
