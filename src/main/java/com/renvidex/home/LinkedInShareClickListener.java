/*
 * Click handler for the LinkedIn share option in an EventDetailsFrag dialog. When
 * isLollipopOrLater passes, it gives the dialog, the name "linkedin" and eventList to
 * animateEventsRevealLayout and returns. Otherwise it dismisses the dialog and starts
 * LinkedInShare with a bundle of fields from the first event.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.model.EventInfo;
import com.renvidex.share.LinkedInShare;

class LinkedInShareClickListener implements View.OnClickListener {
    final EventDetailsFrag fragment;
    final View view;
    final Dialog dialog;

    LinkedInShareClickListener(EventDetailsFrag eventDetailsFrag, View view, Dialog dialog) {
        this.fragment = eventDetailsFrag;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.isLollipopOrLater()) {
            this.fragment.animateEventsRevealLayout(this.view, false, this.dialog, "linkedin", this.fragment.eventList);
            return;
        }
        this.dialog.dismiss();
        try {
            Intent intent = new Intent(this.fragment.context, LinkedInShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "EventDetails");
            // Both comment and desc carry the city, and title carries the event name. All values
            // read eventList.get(0), so an empty list throws and is only printed by the catch.
            bundle.putString("comment", ((EventInfo) this.fragment.eventList.get(0)).getCity());
            bundle.putString("title", ((EventInfo) this.fragment.eventList.get(0)).getName());
            bundle.putString("desc", ((EventInfo) this.fragment.eventList.get(0)).getCity());
            // The submitted URL is the fixed event-page address followed by slug and event id,
            // separated by slashes.
            bundle.putString("submittedUrl", "https://www.ticketing.example/event/" + ((EventInfo) this.fragment.eventList.get(0)).getSlug() + "/" + ((EventInfo) this.fragment.eventList.get(0)).getEventId());
            bundle.putString("submittedImgUrl", ((EventInfo) this.fragment.eventList.get(0)).getImage());
            intent.putExtras(bundle);
            this.fragment.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
