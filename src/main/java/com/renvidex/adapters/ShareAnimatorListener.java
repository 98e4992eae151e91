/*
 * Runs only after the share sheet's closing animation has finished, so the sheet is gone before
 * any share screen or outside app appears. The owning EventsAdapter supplies the activity that
 * starts the share screens, and it also supplies the WhatsApp and clipboard helpers. The shareType
 * key given by the caller picks one branch at most. Each screen-based branch marks its source as
 * "Dashboard".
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

/**
 * End of EventsAdapter's share-sheet close animation: dismisses the sheet and opens the chosen
 * share target; the share screens get the whole Event as a parcelable under "eventListModel".
 */
class ShareAnimatorListener extends AnimatorListenerAdapter {

    final EventsAdapter owner;
    final Dialog dialog;
    final View view;
    final String shareType;
    final Event event;

    ShareAnimatorListener(EventsAdapter owner, Dialog dialog, View view, String shareType, Event event) {
        this.owner = owner;
        this.dialog = dialog;
        this.view = view;
        this.shareType = shareType;
        this.event = event;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // The sheet is dismissed and the view hidden before any activity starts, so neither is
        // left over the next screen.
        dialog.dismiss();
        view.setVisibility(View.INVISIBLE);

        // Each branch checks shareType for null on its own and compares it ignoring case; a null
        // key, or one matching no branch, only closes the sheet.
        if (shareType != null && shareType.equalsIgnoreCase("facebook")) {
            Intent facebookIntent = new Intent(owner.activity, FacebookShare.class);
            Bundle facebookBundle = new Bundle();
            facebookBundle.putString("from", "Dashboard");
            facebookBundle.putParcelable("eventListModel", event);
            facebookIntent.putExtras(facebookBundle);
            owner.activity.startActivity(facebookIntent);
        } else if (shareType != null && shareType.equalsIgnoreCase("twitter")) {
            Intent twitterIntent = new Intent(owner.activity, TwitterShare.class);
            Bundle twitterBundle = new Bundle();
            twitterBundle.putString("from", "Dashboard");
            twitterBundle.putParcelable("eventListModel", event);
            twitterIntent.putExtras(twitterBundle);
            owner.activity.startActivity(twitterIntent);
        } else if (shareType != null && shareType.equalsIgnoreCase("linkedin")) {
            Intent linkedInIntent = new Intent(owner.activity, LinkedInShare.class);
            Bundle linkedInBundle = new Bundle();
            linkedInBundle.putString("from", "Dashboard");
            linkedInBundle.putParcelable("eventListModel", event);
            linkedInIntent.putExtras(linkedInBundle);
            owner.activity.startActivity(linkedInIntent);
        } else if (shareType != null && shareType.equalsIgnoreCase("google")) {
            Intent googleIntent = new Intent(owner.activity, GooglePlusShare.class);
            Bundle googleBundle = new Bundle();
            googleBundle.putString("from", "Dashboard");
            googleBundle.putParcelable("eventListModel", event);
            googleIntent.putExtras(googleBundle);
            owner.activity.startActivity(googleIntent);
        } else if (shareType != null && shareType.equalsIgnoreCase("whats_app")) {
            // The message is the event name, a newline, the city sentence and a newline; the link
            // is passed separately to shareToWhatsApp.
            String eventName = event.getEventName();
            String eventLocation = "Hey! Checkout this event happening in " + event.getEventCity();
            String eventUrl = "https://www.ticketing.example/event/" + event.getEventUrl() + "/" + event.getEventId();
            owner.shareToWhatsApp(owner.activity, eventName + "\n" + eventLocation + "\n", eventUrl);
        } else if (shareType != null && shareType.equalsIgnoreCase("copy_content")) {
            // This branch builds the same link as the WhatsApp branch but copies only the link,
            // without the name or city text.
            String eventUrl = "https://www.ticketing.example/event/" + event.getEventUrl() + "/" + event.getEventId();
            owner.copyToClipboard(owner.activity, eventUrl);
        }
    }
}
