/*
 * WhatsApp option of the search results share dialog. It builds a title and location message from
 * the adapter's share fields. On Lollipop or later, revealShareDialog takes over under
 * "whats_app"; otherwise the dialog closes and shareToWhatsApp sends the message with a link,
 * which is tracked when SessionUtils holds an influencer code.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

import com.renvidex.model.EventSummary;
import com.renvidex.utils.SessionUtils;

class SearchWhatsAppClickListener implements View.OnClickListener {

    final SearchEventsAdapter adapter;

    final View view;

    final Dialog dialog;

    final EventSummary event;

    SearchWhatsAppClickListener(SearchEventsAdapter adapter, View view, Dialog dialog, EventSummary event) {
        this.adapter = adapter;
        this.view = view;
        this.dialog = dialog;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        // These are read before branching, so url keeps shareUrl as it was before any influencer
        // rewrite below.
        String title = adapter.shareTitle;
        String location = "Hey! Checkout this event happening in " + adapter.shareLocation;
        String url = adapter.shareUrl;

        if (adapter.isLollipopOrLater()) {
            // An empty string is passed in place of the image for WhatsApp, and location here is
            // already the full sentence.
            adapter.revealShareDialog(this.view, false, dialog, "whats_app", title, "", location, url);
        } else {
            dialog.dismiss();

            // With a code, the tracked link is written to adapter.shareUrl and sent. Without one,
            // the earlier url copy, equal to the unchanged shareUrl, is sent.
            if (SessionUtils.getInfluencerCode() != null && !SessionUtils.getInfluencerCode().isEmpty()) {

                // Adds utm_source "influencer-whatsapp", the event id as utm_campaign and the code
                // as utm_ref.
                adapter.shareUrl = "https://www.showtime.example/event/" + event.getEventUrl() + "/" + event.getEventId() +
                        "?utm_source=influencer-whatsapp&utm_medium=showtime&utm_campaign=" + event.getEventId() + "&utm_ref=" + SessionUtils.getInfluencerCode();

                // The message is the title, the location sentence and a trailing newline, with the
                // link passed separately.
                adapter.shareToWhatsApp(adapter.activity, title + "\n" + location + "\n", adapter.shareUrl);
            } else {
                adapter.shareToWhatsApp(adapter.activity, title + "\n" + location + "\n", url);
            }
        }
    }
}
