/*
 * Handles a messenger share option of the event share dialog. On Lollipop or later the fragment's
 * reveal animation runs with its own action name. Otherwise the dialog is dismissed, and the
 * fragment's share helper gets a message made of the first event's title, a line naming its city,
 * and the event link.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.view.View;

import com.renvidex.model.EventInfo;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.SessionUtils;

class WhatsAppShareClickListener implements View.OnClickListener {
    final EventDetailsFrag frag;
    final View view;
    final Dialog dialog;

    WhatsAppShareClickListener(EventDetailsFrag eventDetailsFrag, View view, Dialog dialog) {
        this.frag = eventDetailsFrag;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (frag.isLollipopOrLater()) {
            frag.animateEventsRevealLayout(view, false, dialog, "whats_app", frag.eventList);
        } else {
            dialog.dismiss();
            String whatsAppText = ((EventInfo) frag.eventList.get(0)).getTitle();
            String whatsAppText2 = "Hey! Checkout this event happening in " + ((EventInfo) frag.eventList.get(0)).getCity();
            String url = "https://www.ticketapp.example/event/" + ((EventInfo) frag.eventList.get(0)).getSlug() + "/" + ((EventInfo) frag.eventList.get(0)).getEventId();
            // In the booked state, the plain slug-and-id link is swapped for a tracking link that
            // carries the event id as campaign and the session referral code.
            if (SearchFilterState.getInstance().getBooked()) {
                url = "https://www.ticketapp.example/event/" + ((EventInfo) frag.eventList.get(0)).getSlug() + "?utm_source=influencer-whatsapp&utm_medium=ticketapp&utm_campaign=" + ((EventInfo) frag.eventList.get(0)).getEventId() + "&utm_ref=" + SessionUtils.getReferralCode();
            }
            frag.shareOnWhatsApp(frag.getActivity(), whatsAppText + "\n" + whatsAppText2 + "\n", url);
        }

    }
}
