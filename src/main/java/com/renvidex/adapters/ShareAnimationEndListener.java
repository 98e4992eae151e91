/*
 * Finishes a share action after the share panel's closing animation: the dialog is dismissed, the
 * panel hidden, and the tag given at construction picks what happens next. The tags "facebook",
 * "twitter", "linkedin" and "google" each open a share screen with the event. "whats_app" builds a
 * message for owner.shareOnWhatsApp, and "copy_content" copies the event address. A null or
 * unknown tag only closes the panel.
 */
package com.renvidex.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.model.Event;
import com.renvidex.share.FacebookShare;
import com.renvidex.share.GooglePlusShare;
import com.renvidex.share.LinkedInShare;
import com.renvidex.share.TwitterShare;

class ShareAnimationEndListener extends AnimatorListenerAdapter {
    final EventsAdapter3 owner;
    final Dialog shareDialog;
    final View view;
    final String shareType;
    final Event event;

    ShareAnimationEndListener(EventsAdapter3 owner, Dialog shareDialog, View view, String shareType, Event event) {
        this.owner = owner;
        this.shareDialog = shareDialog;
        this.view = view;
        this.shareType = shareType;
        this.event = event;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The dialog is dismissed before any screen starts. INVISIBLE hides the panel but keeps
        // its layout space.
        shareDialog.dismiss();
        view.setVisibility(View.INVISIBLE);

        // Each test checks shareType for null first and matches in any letter case, so "Facebook"
        // and "facebook" behave alike.
        if (shareType != null && shareType.equalsIgnoreCase("facebook")) {
            // All four share screens get the same bundle: from=Dashboard and the event under
            // eventListModel.
            Intent intent = new Intent(owner.activity, FacebookShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "Dashboard");
            bundle.putParcelable("eventListModel", event);
            intent.putExtras(bundle);
            owner.activity.startActivity(intent);
        } else if (shareType != null && shareType.equalsIgnoreCase("twitter")) {
            Intent intent = new Intent(owner.activity, TwitterShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "Dashboard");
            bundle.putParcelable("eventListModel", event);
            intent.putExtras(bundle);
            owner.activity.startActivity(intent);

        } else if (shareType != null && shareType.equalsIgnoreCase("linkedin")) {

            Intent intent = new Intent(owner.activity, LinkedInShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "Dashboard");
            bundle.putParcelable("eventListModel", event);
            intent.putExtras(bundle);
            owner.activity.startActivity(intent);

        } else if (shareType != null && shareType.equalsIgnoreCase("google")) {

            Intent intent = new Intent(owner.activity, GooglePlusShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "Dashboard");
            bundle.putParcelable("eventListModel", event);
            intent.putExtras(bundle);
            owner.activity.startActivity(intent);

        } else if (shareType != null && shareType.equalsIgnoreCase("whats_app")) {
            // The text is the event name and a line naming its city, each ending in a newline,
            // e.g. "Jazz Night\nHey! Checkout this event happening in Pune\n". The address goes as
            // a separate argument.
            String eventName = event.getEventName();
            StringBuilder sb = new StringBuilder()
                    .append("Hey! Checkout this event happening in ")
                    .append(event.getEventCity());
            String eventAddress = sb.toString();
            // The address is the fixed base, the event url slug, a slash and the event id.
            sb = new StringBuilder()
                    .append("https://www.tickets.example/event/")
                    .append(event.getEventUrl())
                    .append("/")
                    .append(event.getEventId());

            String eventUrl = sb.toString();
            owner.shareOnWhatsApp(owner.activity, eventName + "\n" + eventAddress + "\n", eventUrl);

        } else  if (shareType != null && shareType.equalsIgnoreCase("copy_content")) {

            // This is the same address as the WhatsApp branch, copied through
            // owner.copyToClipboard.
            StringBuilder sb = new StringBuilder()
                    .append("https://www.tickets.example/event/")
                    .append(event.getEventUrl())
                    .append("/")
                    .append(event.getEventId());

            String eventUrl = sb.toString();
            owner.copyToClipboard(owner.activity, eventUrl);
        }
    }
}
