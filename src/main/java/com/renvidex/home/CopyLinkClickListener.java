/*
 * Handles the copy-link option of an event's share dialog. On Lollipop or later the fragment's
 * reveal animation takes over with the "copy_content" action. Otherwise the dialog is dismissed
 * and an event URL, built from the slug and id of the first event in the fragment's list, is
 * copied to the clipboard. The list must hold at least one EventInfo, or get(0) throws.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.view.View;

import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.SessionUtils;
import com.renvidex.model.EventInfo;

class CopyLinkClickListener implements View.OnClickListener {
    final EventDetailsFrag frag;
    final View view;
    final Dialog dialog;

    CopyLinkClickListener(EventDetailsFrag eventDetailsFrag, View view, Dialog dialog) {
        this.frag = eventDetailsFrag;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (frag.isLollipopOrLater()) {
            frag.animateEventsRevealLayout(view, false, dialog, "copy_content", frag.eventList);
        } else {
            dialog.dismiss();
            String url = "https://www.ticketapp.example/event/" + ((EventInfo) frag.eventList.get(0)).getSlug() + "/" + ((EventInfo) frag.eventList.get(0)).getEventId();
            // When the search state's booked flag is set, the slug-and-id path is replaced by a
            // query form that carries the event id as campaign and the session referral code.
            if (SearchFilterState.getInstance().getBooked()) {
                url = "https://www.ticketapp.example/event/" + ((EventInfo) frag.eventList.get(0)).getSlug() + "?utm_source=influencer-link&utm_medium=ticketapp&utm_campaign=" + ((EventInfo) frag.eventList.get(0)).getEventId() + "&utm_ref=" + SessionUtils.getReferralCode();
            }
            frag.copyToClipboard(frag.getActivity(), url);
        }

    }
}
