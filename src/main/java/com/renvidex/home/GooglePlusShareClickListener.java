/*
 * Handles the share option of the event share dialog that opens the GooglePlusShare screen. On
 * Lollipop or later the fragment's reveal animation runs with the "google" action instead.
 * Otherwise the dialog is dismissed and an intent is started with a bundle holding the source tag
 * "EventDetails", a share text and the first event's image URL as "contentUri".
 */
package com.renvidex.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.model.EventInfo;
import com.renvidex.session.SearchFilterState;
import com.renvidex.share.GooglePlusShare;
import com.renvidex.utils.SessionUtils;

class GooglePlusShareClickListener implements View.OnClickListener {
    final EventDetailsFrag frag;
    final View view;
    final Dialog dialog;

    GooglePlusShareClickListener(EventDetailsFrag eventDetailsFrag, View view, Dialog dialog) {
        this.frag = eventDetailsFrag;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (frag.isLollipopOrLater()) {
            frag.animateEventsRevealLayout(view, false, dialog, "google", frag.eventList);
        } else {
            dialog.dismiss();
            try {
                Intent intent = new Intent(frag.context, GooglePlusShare.class);
                Bundle bundle = new Bundle();
                bundle.putString("from", "EventDetails");
                // Default text: the title, an event link with slug and id, then a line naming the
                // event's city, each on its own line.
                bundle.putString("text", ((EventInfo) frag.eventList.get(0)).getTitle() + "\nhttps://www.ticketapp.example/event/" + ((EventInfo) frag.eventList.get(0)).getSlug() + "/" + ((EventInfo) frag.eventList.get(0)).getEventId() + "\nHey! Checkout this event happening in " + ((EventInfo) frag.eventList.get(0)).getCity());
                if (SearchFilterState.getInstance().getBooked()) {
                    // With the booked flag set, the text is overwritten by the title plus a
                    // tracking link carrying campaign and referral code, and the city line is
                    // dropped.
                    bundle.putString("text", ((EventInfo) frag.eventList.get(0)).getTitle() + "\nhttps://www.ticketapp.example/event/" + ((EventInfo) frag.eventList.get(0)).getSlug() + "?utm_source=influencer-whatsapp&utm_medium=ticketapp&utm_campaign=" + ((EventInfo) frag.eventList.get(0)).getEventId() + "&utm_ref=" + SessionUtils.getReferralCode());
                }
                bundle.putString("contentUri", ((EventInfo) frag.eventList.get(0)).getImageUrl());
                intent.putExtras(bundle);
                frag.context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
