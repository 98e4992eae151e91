/*
 * Twitter option of the search results share dialog. On Lollipop or later, revealShareDialog takes
 * over with the adapter's share fields under "twitter". Otherwise the dialog closes and
 * TwitterShare starts with a text message and a link, which is tracked when SessionUtils holds an
 * influencer code.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.model.EventSummary;
import com.renvidex.share.TwitterShare;
import com.renvidex.utils.SessionUtils;

class SearchTwitterClickListener implements View.OnClickListener {

    final SearchEventsAdapter adapter;

    final View view;

    final Dialog dialog;

    final EventSummary event;

    SearchTwitterClickListener(SearchEventsAdapter adapter, View view, Dialog dialog, EventSummary event) {
        this.adapter = adapter;
        this.view = view;
        this.dialog = dialog;
        this.event = event;
    }

    @Override
    public void onClick(View view) {

        if (adapter.isLollipopOrLater()) {

            // This path passes shareUrl without the influencer tracking added below.
            adapter.revealShareDialog(this.view, false, dialog, "twitter",
                    adapter.shareTitle, adapter.shareImage, adapter.shareLocation, adapter.shareUrl);

        } else {
            dialog.dismiss();
            Intent intent = new Intent(adapter.activity, TwitterShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "SearchEvents");
            // For example, "Gala" in "Pune" gives "Gala\nHey! Checkout this event happening in
            // Pune\n"; the link goes separately under "url".
            bundle.putString("text", adapter.shareTitle + "\n" + "Hey! Checkout this event happening in " + adapter.shareLocation + "\n");

            // A non-empty influencer code overwrites adapter.shareUrl with a tracked link, so
            // later reads of that field see it too.
            if (SessionUtils.getInfluencerCode() != null && !SessionUtils.getInfluencerCode().isEmpty()) {

                // Adds utm_source "influencer-twitter", the event id as utm_campaign and the code
                // as utm_ref; id 42 with code "AB1" ends "utm_campaign=42&utm_ref=AB1".
                adapter.shareUrl = "https://www.showtime.example/event/" + event.getEventUrl() + "/" + event.getEventId() +
                        "?utm_source=influencer-twitter&utm_medium=showtime&utm_campaign=" + event.getEventId() + "&utm_ref=" + SessionUtils.getInfluencerCode();

                bundle.putString("url", adapter.shareUrl);

            } else {
                // Both branches send adapter.shareUrl under "url".
                bundle.putString("url", adapter.shareUrl);
            }

            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);

        }
    }
}
