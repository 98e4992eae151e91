/*
 * Click handler for the Twitter share option in an EventDetailsFrag dialog. When isLollipopOrLater
 * passes, it passes the dialog, "twitter" and eventList to animateEventsRevealLayout and returns.
 * Otherwise it dismisses the dialog and starts TwitterShare with text and a link from the first
 * event.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.model.EventInfo;
import com.renvidex.share.TwitterShare;

class TwitterShareClickListener implements View.OnClickListener {
    final EventDetailsFrag fragment;
    final View view;
    final Dialog dialog;

    TwitterShareClickListener(EventDetailsFrag eventDetailsFrag, View view, Dialog dialog) {
        this.fragment = eventDetailsFrag;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.isLollipopOrLater()) {
            this.fragment.animateEventsRevealLayout(this.view, false, this.dialog, "twitter", this.fragment.eventList);
            return;
        }
        this.dialog.dismiss();
        try {
            Intent intent = new Intent(this.fragment.context, TwitterShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "EventDetails");
            // The text is the name, a newline, the city sentence and a trailing newline, for
            // example "Jazz Night\nHey! Checkout this event happening in Paris\n".
            bundle.putString("text", ((EventInfo) this.fragment.eventList.get(0)).getName() + "\nHey! Checkout this event happening in " + ((EventInfo) this.fragment.eventList.get(0)).getCity() + "\n");
            // Every value reads eventList.get(0); an empty list throws, and the catch only prints
            // it.
            bundle.putString("url", "https://www.ticketing.example/event/" + ((EventInfo) this.fragment.eventList.get(0)).getSlug() + "/" + ((EventInfo) this.fragment.eventList.get(0)).getEventId());
            intent.putExtras(bundle);
            this.fragment.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
