/*
 * Runs once a share animation finishes: it closes the dialog, hides the animated view and opens
 * the link that type names. The link comes from the first entry of the EventDetails activity's
 * events list. Each branch builds a view intent from one of the event's link fields. For the
 * social services it hands the intent to details.restrictToPackage with the matching app package
 * before starting it, while the web and other links start without that step.
 */
package com.renvidex.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renvidex.model.EventInfo;

class ShareAnimatorListener extends AnimatorListenerAdapter {
    final EventDetails details;
    final Dialog dialog;
    final View view;
    final String type;

    ShareAnimatorListener(
            final EventDetails details, final Dialog dialog,
            final View view, final String type) {
        this.details = details;
        this.dialog = dialog;
        this.view = view;
        this.type = type;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The dialog closes and the view is hidden before any intent starts, whichever branch
        // follows.
        dialog.dismiss();
        view.setVisibility(View.INVISIBLE);
        try {
            // type is compared ignoring case, so "WebLink" and "WEBLINK" both take this branch; a
            // null or unknown type opens nothing.
            if (type != null && type.equalsIgnoreCase("webLink")) {
                final Intent alpha = new Intent(
                        Intent.ACTION_VIEW, Uri.parse(((EventInfo) details.events.get(0)).getWebLink()));
                details.startActivity(alpha);
            } else if (type != null && type.equalsIgnoreCase("facebook")) {
                Intent alpha = new Intent("android.intent.action.VIEW",
                        Uri.parse("fb://facewebmodal/f?href="
                                + ((EventInfo) details.events.get(0)).getFacebookLink()));
                details.restrictToPackage(details, alpha, "com.facebook.katana");
                details.startActivity(alpha);
            } else if (type != null && type.equalsIgnoreCase("hashTag")) {
                // The hashtag goes URI-encoded into the q parameter of the Twitter search URL.
                Intent alpha = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://twitter.com/search?q=" + Uri.encode(((EventInfo) details.events.get(0)).getHashTag())));
                details.restrictToPackage(details, alpha, "com.twitter.android");
                details.startActivity(alpha);
            } else if (type != null && type.equalsIgnoreCase("twitter")) {
                Intent alpha = new Intent("android.intent.action.VIEW",
                        Uri.parse(((EventInfo) details.events.get(0)).getTwitterLink()));
                details.restrictToPackage(details, alpha, "com.twitter.android");
                details.startActivity(alpha);
            } else if (type != null && type.equalsIgnoreCase("googleLink")) {
                // Same pattern as the branches above: the event's own link field, restricted to
                // the package named for that service.
                Intent alpha = new Intent("android.intent.action.VIEW",
                        Uri.parse(((EventInfo) details.events.get(0)).getGoogleLink()));
                details.restrictToPackage(details, alpha, "com.google.android.apps.plus");
                details.startActivity(alpha);
            } else if (type != null && type.equalsIgnoreCase("linkedin")) {
                Intent alpha = new Intent("android.intent.action.VIEW",
                        Uri.parse(((EventInfo) details.events.get(0)).getLinkedinLink()));
                details.restrictToPackage(details, alpha, "com.linkedin.android");
                details.startActivity(alpha);
            } else if (type != null && type.equalsIgnoreCase("youtube")) {
                Intent alpha = new Intent("android.intent.action.VIEW",
                        Uri.parse(((EventInfo) details.events.get(0)).getYoutubeLink()));
                details.restrictToPackage(details, alpha, "com.google.android.youtube");
                details.startActivity(alpha);
            } else if (type != null && type.equalsIgnoreCase("otherLink")) {
                // Like webLink, the other link is opened without any package restriction, so any
                // app that can view the URI may take it.
                final Intent alpha = new Intent(
                        Intent.ACTION_VIEW, Uri.parse((((EventInfo) details.events.get(0)).getOtherLink())));
                details.startActivity(alpha);
            }
        } catch (final ActivityNotFoundException e) {
            // Only a missing target activity is caught; it is logged and the screen stays as it
            // is.
            e.printStackTrace();
        }
    }
}
