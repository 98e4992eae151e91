/*
 * Handles the copy-link option in a search event's share dialog. On Lollipop or later it passes
 * the adapter's current share URL to revealShareDialog with the copy_content type. On older
 * versions it closes the dialog and copies the link directly, adding referral tracking parameters
 * when a referral code is stored.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

import com.renvidex.model.EventSummary;
import com.renvidex.utils.SessionUtils;

class ShareLinkClickListener implements View.OnClickListener {
    final SearchEventsAdapter owner;
    final View view;
    final Dialog dialog;
    final EventSummary event;

    ShareLinkClickListener(SearchEventsAdapter owner, View view, Dialog dialog, EventSummary event) {
        this.owner = owner;
        this.view = view;
        this.dialog = dialog;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        // This is read before either branch, so the older-version path with no referral code
        // copies the URL as it stood before this click.
        String eventUrl = owner.shareUrl;

        if (owner.isLollipopOrLater()) {
            owner.revealShareDialog(view, false, dialog, "copy_content", "", "", "", eventUrl);
        } else {
            dialog.dismiss();

            if (SessionUtils.getReferralCode() != null && !SessionUtils.getReferralCode().isEmpty()) {
                // This overwrites the adapter's shared shareUrl with the tracked link, so later
                // reads of shareUrl see it. The event id appears both in the path and as
                // utm_campaign; for example, id 42 gives .../42?...utm_campaign=42.
                owner.shareUrl = "https://www.ticketing.example/event/" + event.getEventUrl() + "/" + event.getEventId() + "?utm_source=influencer-link&utm_medium=ticketing&utm_campaign=" + event.getEventId() + "&utm_ref=" + SessionUtils.getReferralCode();
                owner.copyToClipboard(owner.activity, owner.shareUrl);
            } else {
                owner.copyToClipboard(owner.activity, eventUrl);
            }
        }
    }
}
