/*
 * Runs after the link dialog's animation ends. It dismisses the dialog, hides the view, then opens
 * the first event's link that matches platform, ignoring case. Each branch builds an ACTION_VIEW
 * intent from an EventInfo field. Most branches pass a package name to setPackageByPrefix before
 * starting the intent. "webLink" and "otherLink" start it without that step.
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

class LinkOpenListener extends AnimatorListenerAdapter {

    final Dialog dialog;
    final View view;
    final String platform;
    final EventDetailsFrag frag;

    LinkOpenListener(EventDetailsFrag frag, Dialog dialog, View view, String platform) {
        this.frag = frag;
        this.dialog = dialog;
        this.view = view;
        this.platform = platform;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The dialog closes and the view hides before any link opens, even if starting the
        // Activity fails.
        dialog.dismiss();
        view.setVisibility(View.INVISIBLE);
        try {

            if (platform != null && platform.equalsIgnoreCase("webLink")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((EventInfo) frag.eventList.get(0)).getWebsite()));
                frag.context.startActivity(intent);
            } else if (platform != null && platform.equalsIgnoreCase("facebook")) {
                // The Facebook URL is put after the href prefix without encoding.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + ((EventInfo) frag.eventList.get(0)).getFacebookUrl()));
                // The intent, context and target package name go to the fragment's helper before
                // the Activity starts.
                frag.setPackageByPrefix(frag.context, intent, "com.facebook.katana");
                frag.context.startActivity(intent);
            } else if (platform != null && platform.equalsIgnoreCase("hashTag")) {
                // The hashtag is URL-encoded and appended to the search query.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/search?q=" + Uri.encode(((EventInfo) frag.eventList.get(0)).getHashTag())));
                // The hashtag search and the "twitter" branch share the same package name.
                frag.setPackageByPrefix(frag.context, intent, "com.twitter.android");
                frag.context.startActivity(intent);
            } else if (platform != null && platform.equalsIgnoreCase("twitter")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((EventInfo) frag.eventList.get(0)).getTwitterUrl()));
                frag.setPackageByPrefix(frag.context, intent, "com.twitter.android");
                frag.context.startActivity(intent);
            } else if (platform != null && platform.equalsIgnoreCase("googleLink")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((EventInfo) frag.eventList.get(0)).getGoogleUrl()));
                frag.setPackageByPrefix(frag.context, intent, "com.google.android.apps.plus");
                frag.context.startActivity(intent);
            } else if (platform != null && platform.equalsIgnoreCase("linkedin")) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((EventInfo) frag.eventList.get(0)).getLinkedinUrl()));
                frag.setPackageByPrefix(frag.context, intent, "com.linkedin.android");
                frag.context.startActivity(intent);

            } else if (platform != null && platform.equalsIgnoreCase("youtube")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((EventInfo) frag.eventList.get(0)).getYoutubeUrl()));
                frag.setPackageByPrefix(frag.context, intent, "com.google.android.youtube");
                frag.context.startActivity(intent);
            } else if (platform != null && platform.equalsIgnoreCase("otherLink")) {
                // No package step here, so the system picks any app that can view the URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((EventInfo) frag.eventList.get(0)).getOtherLink()));
                frag.context.startActivity(intent);
            }

        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }
    }
}
