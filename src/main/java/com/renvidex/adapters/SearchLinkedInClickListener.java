/*
 * LinkedIn option of the search results share dialog. On Lollipop or later, revealShareDialog
 * takes over with the adapter's current share fields under "linkedin". Otherwise the dialog is
 * dismissed and LinkedInShare starts with title, location and image. The link is tracked when an
 * influencer code is stored in SessionUtils.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.model.EventSummary;
import com.renvidex.share.LinkedInShare;
import com.renvidex.utils.SessionUtils;

class SearchLinkedInClickListener implements View.OnClickListener {

    final SearchEventsAdapter adapter;

    final View view;

    final Dialog dialog;

    final EventSummary event;

    SearchLinkedInClickListener(SearchEventsAdapter adapter, View view, Dialog dialog, EventSummary event) {
        this.adapter = adapter;
        this.view = view;
        this.dialog = dialog;
        this.event = event;
    }

    @Override
    public void onClick(View view) {

        if (adapter.isLollipopOrLater()) {

            // This path passes shareUrl as it stands; the influencer tracking below is added only
            // on the other branch.
            adapter.revealShareDialog(this.view, false, dialog, "linkedin",
                    adapter.shareTitle, adapter.shareImage, adapter.shareLocation, adapter.shareUrl);

        } else {
            dialog.dismiss();
            Intent intent = new Intent(adapter.activity, LinkedInShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "SearchEvents");
            // shareLocation fills both "comment" and "desc".
            bundle.putString("comment", adapter.shareLocation);
            bundle.putString("title", adapter.shareTitle);
            bundle.putString("desc", adapter.shareLocation);

            // A non-empty influencer code rewrites adapter.shareUrl itself, so the field keeps the
            // tracked link after this click. Without a code, the stored shareUrl is sent
            // unchanged.
            if (SessionUtils.getInfluencerCode() != null && !SessionUtils.getInfluencerCode().isEmpty()) {

                // Adds utm_source "influencer-linkedin", utm_medium, the event id as utm_campaign
                // and the code as utm_ref. For example, id 42 and code "AB1" end with
                // "utm_campaign=42&utm_ref=AB1".
                adapter.shareUrl = "https://www.showtime.example/event/" + event.getEventUrl() + "/" + event.getEventId() +
                        "?utm_source=influencer-linkedin&utm_medium=showtime&utm_campaign=" + event.getEventId() + "&utm_ref=" + SessionUtils.getInfluencerCode();

                bundle.putString("submittedUrl", adapter.shareUrl);

            } else {
                // Both branches send adapter.shareUrl under "submittedUrl"; only its value
                // differs.
                bundle.putString("submittedUrl", adapter.shareUrl);
            }


            bundle.putString("submittedImgUrl", adapter.shareImage);
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        }
    }
}
