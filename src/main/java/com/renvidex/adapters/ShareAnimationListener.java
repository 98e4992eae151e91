/*
 * Runs the chosen share action once the share dialog's reveal animation ends, for an event from
 * search results. The dialog is dismissed and the animated view hidden first, and then the share
 * type, matched without regard to case, picks a target. Each share activity gets separate strings
 * built from the name, image URL, city and link, under the key names that target reads, with
 * "from" set to "SearchEvents". WhatsApp and copy go to helpers on the owning search adapter, and
 * a null or unknown type only closes the dialog.
 */
package com.renvidex.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.share.FacebookShare;
import com.renvidex.share.GooglePlusShare;
import com.renvidex.share.LinkedInShare;
import com.renvidex.share.TwitterShare;

class ShareAnimationListener extends AnimatorListenerAdapter {

    final SearchEventsAdapter owner;
    final Dialog dialog;
    final View view;
    final String shareType;
    final String eventName;
    final String imageUrl;
    final String city;
    /**
     * The link being shared. Every matching branch uses it, and copy_content uses nothing else.
     */
    final String eventLink;

    ShareAnimationListener(SearchEventsAdapter owner, Dialog dialog, View view, String shareType, String eventName, String imageUrl, String city, String eventLink) {
        this.owner = owner;
        this.dialog = dialog;
        this.view = view;
        this.shareType = shareType;
        this.eventName = eventName;
        this.imageUrl = imageUrl;
        this.city = city;
        this.eventLink = eventLink;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The base call comes first. All work waits until the animation has ended, so the dialog
        // is not dismissed partway through the reveal.
        super.onAnimationEnd(animation);

        dialog.dismiss();
        view.setVisibility(View.INVISIBLE);

        if (shareType != null && shareType.equalsIgnoreCase("facebook")) {
            Intent facebookIntent = new Intent(owner.activity, FacebookShare.class);
            Bundle facebookBundle = new Bundle();
            facebookBundle.putString("from", "SearchEvents");
            facebookBundle.putString("name", eventName);
            facebookBundle.putString("image", imageUrl);
            // Facebook gets the city sentence as its description and the link as its content URI.
            // For example, city "Pune" gives "Hey! Checkout this event happening in Pune".
            facebookBundle.putString("desc", "Hey! Checkout this event happening in " + city);
            facebookBundle.putString("contentUri", eventLink);
            facebookIntent.putExtras(facebookBundle);
            owner.activity.startActivity(facebookIntent);
        } else if (shareType != null && shareType.equalsIgnoreCase("twitter")) {
            Intent twitterIntent = new Intent(owner.activity, TwitterShare.class);
            Bundle twitterBundle = new Bundle();
            twitterBundle.putString("from", "SearchEvents");
            // Twitter gets one text: the name, a newline, the city sentence and a newline. The
            // link goes under its own "url" key.
            twitterBundle.putString("text", eventName + "\nHey! Checkout this event happening in " + city + "\n");
            twitterBundle.putString("url", eventLink);
            twitterIntent.putExtras(twitterBundle);
            owner.activity.startActivity(twitterIntent);
        } else if (shareType != null && shareType.equalsIgnoreCase("linkedin")) {
            Intent linkedInIntent = new Intent(owner.activity, LinkedInShare.class);
            Bundle linkedInBundle = new Bundle();
            linkedInBundle.putString("from", "SearchEvents");
            // LinkedIn gets the bare city as both comment and description, the name as title, and
            // the link and image URL as the submitted URLs.
            linkedInBundle.putString("comment", city);
            linkedInBundle.putString("title", eventName);
            linkedInBundle.putString("desc", city);
            linkedInBundle.putString("submittedUrl", eventLink);
            linkedInBundle.putString("submittedImgUrl", imageUrl);
            linkedInIntent.putExtras(linkedInBundle);
            owner.activity.startActivity(linkedInIntent);
        } else if (shareType != null && shareType.equalsIgnoreCase("google")) {
            Intent googleIntent = new Intent(owner.activity, GooglePlusShare.class);
            Bundle googleBundle = new Bundle();
            googleBundle.putString("from", "SearchEvents");
            // The Google text puts the link between the name and the city sentence. Its contentUri
            // key holds the image URL, not the event link.
            googleBundle.putString("text", eventName + "\n" + eventLink + "\nHey! Checkout this event happening in " + city);
            googleBundle.putString("contentUri", imageUrl);
            googleIntent.putExtras(googleBundle);
            owner.activity.startActivity(googleIntent);
        } else if (shareType != null && shareType.equalsIgnoreCase("whats_app")) {
            // WhatsApp gets the name and the bare city, each followed by a newline, with the link
            // passed as a separate argument.
            owner.shareToWhatsApp(owner.activity, eventName + "\n" + city + "\n", eventLink);
        } else if (shareType != null && shareType.equalsIgnoreCase("copy_content")) {
            owner.copyToClipboard(owner.activity, eventLink);
        }
    }
}
