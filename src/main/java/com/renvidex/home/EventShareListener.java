/*
 * Runs after the share dialog's animation ends. It always dismisses the dialog and hides the view
 * first, then shares the first event through the channel named by platform, matched ignoring case.
 * Most branches build a Bundle for a dedicated share Activity. The "whats_app" and "copy_content"
 * branches pass text and a link to EventDetails helpers instead. An unknown or null platform
 * shares nothing.
 */
package com.renvidex.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.model.EventInfo;
import com.renvidex.share.FacebookShare;
import com.renvidex.share.GooglePlusShare;
import com.renvidex.share.LinkedInShare;
import com.renvidex.share.TwitterShare;
import com.renvidex.utils.SessionUtils;

import java.util.ArrayList;

class EventShareListener extends AnimatorListenerAdapter {

    final Dialog dialog;
    final View view;
    final String platform;
    final EventDetails details;
    /**
     * A raw list, so each element is cast to EventInfo when read; only index 0 is ever used.
     */
    final ArrayList events;

    EventShareListener(EventDetails details, Dialog dialog, View view, String platform, ArrayList events) {
        this.details = details;
        this.dialog = dialog;
        this.view = view;
        this.platform = platform;
        this.events = events;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        dialog.dismiss();
        view.setVisibility(View.INVISIBLE);
        // An empty list or a non-EventInfo element throws here; the catch below only prints the
        // stack trace, after the dialog has already closed.
        try {

            if (platform != null && platform.equalsIgnoreCase("facebook")) {
                // The "from" extra marks EventDetails as the source screen for the share Activity.
                Intent intent = new Intent(details, FacebookShare.class);
                Bundle b = new Bundle();
                b.putString("from", "EventDetails");
                b.putString("name", ((EventInfo) events.get(0)).getName());
                b.putString("image", ((EventInfo) events.get(0)).getImage());
                b.putString("desc", "Hey! Checkout this event happening in " + ((EventInfo) events.get(0)).getCity());
                // With a non-empty referrer, the event link gets tracking query parameters that
                // carry the slug and the referrer; otherwise the bare category and slug path is
                // used.
                if (SessionUtils.getReferrer() != null && !SessionUtils.getReferrer().isEmpty())
                    b.putString("contentUri", "https://www.sampletickets.example/event/" + ((EventInfo) events.get(0)).getCategory() + "/" + ((EventInfo) events.get(0)).getSlug() + "?utm_source=influencer-facebook&utm_medium=sampletickets&utm_campaign=" + ((EventInfo) events.get(0)).getSlug() + "&utm_ref=" + SessionUtils.getReferrer());
                else
                    b.putString("contentUri", "https://www.sampletickets.example/event/" + ((EventInfo) events.get(0)).getCategory() + "/" + ((EventInfo) events.get(0)).getSlug());
                intent.putExtras(b);
                details.startActivity(intent);

            } else if (platform != null && platform.equalsIgnoreCase("twitter")) {
                Intent intent = new Intent(details, TwitterShare.class);
                Bundle b = new Bundle();
                b.putString("from", "EventDetails");
                // The text puts the name and the city line on separate lines and ends with a
                // newline, while the link travels separately under "url".
                b.putString("text", ((EventInfo) events.get(0)).getName() + "\n" + "Hey! Checkout this event happening in " + ((EventInfo) events.get(0)).getCity() + "\n");
                if (SessionUtils.getReferrer() != null && !SessionUtils.getReferrer().isEmpty())
                    b.putString("url", "https://www.sampletickets.example/event/" + ((EventInfo) events.get(0)).getCategory() + "/" + ((EventInfo) events.get(0)).getSlug() + "?utm_source=influencer-twitter&utm_medium=sampletickets&utm_campaign=" + ((EventInfo) events.get(0)).getSlug() + "&utm_ref=" + SessionUtils.getReferrer());
                else
                    b.putString("url", "https://www.sampletickets.example/event/" + ((EventInfo) events.get(0)).getCategory() + "/" + ((EventInfo) events.get(0)).getSlug());
                intent.putExtras(b);
                details.startActivity(intent);

            } else if (platform != null && platform.equalsIgnoreCase("linkedin")) {

                // This branch reads details.events rather than the events argument, so that list
                // must also hold the event at index 0.
                Intent intent = new Intent(details, LinkedInShare.class);
                Bundle b = new Bundle();
                b.putString("from", "EventDetails");
                // The city string is used as both the comment and the description.
                b.putString("comment", details.events.get(0).getCity());
                b.putString("title", details.events.get(0).getName());
                b.putString("desc", details.events.get(0).getCity());
                if (SessionUtils.getReferrer() != null && !SessionUtils.getReferrer().isEmpty())
                    b.putString("submittedUrl", "https://www.sampletickets.example/event/" + details.events.get(0).getCategory() + "/" + details.events.get(0).getSlug() + "?utm_source=influencer-linkedin&utm_medium=sampletickets&utm_campaign=" + details.events.get(0).getSlug() + "&utm_ref=" + SessionUtils.getReferrer());
                else
                    b.putString("submittedUrl", "https://www.sampletickets.example/event/" + details.events.get(0).getCategory() + "/" + details.events.get(0).getSlug());
                b.putString("submittedImgUrl", details.events.get(0).getImage());
                intent.putExtras(b);
                details.startActivity(intent);


            } else if (platform != null && platform.equalsIgnoreCase("google")) {

                // Unlike the other branches, this one never adds the referrer: the plain link sits
                // inside the text, and the image URL goes under "contentUri".
                Intent intent = new Intent(details, GooglePlusShare.class);
                Bundle b = new Bundle();
                b.putString("from", "EventDetails");
                b.putString("text", ((EventInfo) events.get(0)).getName() + "\n" + "https://www.sampletickets.example/event/" + ((EventInfo) events.get(0)).getCategory() + "/" + ((EventInfo) events.get(0)).getSlug() + "\n" + "Hey! Checkout this event happening in " + ((EventInfo) events.get(0)).getCity());
                b.putString("contentUri", ((EventInfo) events.get(0)).getImage());
                intent.putExtras(b);
                details.startActivity(intent);

            } else if (platform != null && platform.equalsIgnoreCase("whats_app")) {
                String title = ((EventInfo) events.get(0)).getName();
                String desc = "Hey! Checkout this event happening in " + ((EventInfo) events.get(0)).getCity();
                String url;
                if (SessionUtils.getReferrer() != null && !SessionUtils.getReferrer().isEmpty())
                    url = "https://www.sampletickets.example/event/" + ((EventInfo) events.get(0)).getCategory() + "/" + ((EventInfo) events.get(0)).getSlug() + "?utm_source=influencer-whatsapp&utm_medium=sampletickets&utm_campaign=" + ((EventInfo) events.get(0)).getSlug() + "&utm_ref=" + SessionUtils.getReferrer();
                else
                    url = "https://www.sampletickets.example/event/" + ((EventInfo) events.get(0)).getCategory() + "/" + ((EventInfo) events.get(0)).getSlug();
                // The name and description are joined with newlines into one message, and the link
                // is passed as a separate argument.
                details.shareOnWhatsApp(details, title + "\n" + desc + "\n", url);
            } else if (platform != null && platform.equalsIgnoreCase("copy_content")) {
                // The plain link is the default and is replaced only when a non-empty referrer
                // exists.
                String shareText = "https://www.sampletickets.example/event/" + ((EventInfo) events.get(0)).getCategory() + "/" + ((EventInfo) events.get(0)).getSlug();
                if (SessionUtils.getReferrer() != null && !SessionUtils.getReferrer().isEmpty())
                    shareText = "https://www.sampletickets.example/event/" + ((EventInfo) events.get(0)).getCategory() + "/" + ((EventInfo) events.get(0)).getSlug() + "?utm_source=influencer-link&utm_medium=sampletickets&utm_campaign=" + ((EventInfo) events.get(0)).getSlug() + "&utm_ref=" + SessionUtils.getReferrer();
                details.copyToClipboard(details, shareText);
            }

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
}
