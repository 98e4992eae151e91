/*
 * Runs the chosen share once a closing animation ends. It dismisses the dialog and hides the
 * animated view, then matches shareType ignoring case and either starts a share activity or calls
 * the fragment's WhatsApp or clipboard helper. Each branch shares the first event and builds the
 * event link from its slug and event id, adding tracking parameters with the session referral code
 * when one exists. A null or unknown shareType does nothing beyond the dismissal, and any
 * exception is printed and swallowed.
 */
package com.renvidex.home;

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
import com.renvidex.model.EventInfo;
import com.renvidex.utils.SessionUtils;

import java.util.ArrayList;

class ShareAnimatorListener2 extends AnimatorListenerAdapter {

    final EventDetailsFrag frag;
    final Dialog dialog;
    final View view;
    final String shareType;
    /**
     * Raw list whose first element must be an EventInfo; otherwise the casts throw
     * ClassCastException, and an empty list makes get(0) throw. Both are caught below.
     */
    final ArrayList events;

    ShareAnimatorListener2(EventDetailsFrag frag, Dialog dialog, View view, String shareType, ArrayList events) {
        this.frag = frag;
        this.dialog = dialog;
        this.view = view;
        this.shareType = shareType;
        this.events = events;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The dialog is dismissed and the view hidden before any branch runs, so both happen even
        // if sharing fails later.
        dialog.dismiss();
        view.setVisibility(View.INVISIBLE);
        try {
            // The channels are tried in the order facebook, twitter, linkedin, google, whats_app,
            // copy_content, and each guard repeats the null check.
            if (shareType != null && shareType.equalsIgnoreCase("facebook")) {
                Intent intentShare = new Intent(frag.context, FacebookShare.class);
                Bundle args = new Bundle();
                // Each share activity receives "EventDetails" as from in its Bundle extras.
                args.putString("from", "EventDetails");
                args.putString("name", ((EventInfo) events.get(0)).getTitle());
                args.putString("image", ((EventInfo) events.get(0)).getImage());
                args.putString("desc", "Hey! Checkout this event happening in " + ((EventInfo) events.get(0)).getCity());
                // A null or empty referral code gives the bare event link. Otherwise the link
                // gains utm parameters whose source names the channel and whose campaign repeats
                // the event id.
                if (SessionUtils.getReferralCode() == null || SessionUtils.getReferralCode().isEmpty())
                    args.putString("contentUri", "https://www.eventportal.example/event/" + ((EventInfo) events.get(0)).getSlug() + "/" + ((EventInfo) events.get(0)).getEventId());
                else
                    args.putString("contentUri", "https://www.eventportal.example/event/" + ((EventInfo) events.get(0)).getSlug() + "/" + ((EventInfo) events.get(0)).getEventId() +
                            "?utm_source=influencer-facebook&utm_medium=eventportal&utm_campaign=" + ((EventInfo) events.get(0)).getEventId() + "&utm_ref=" + SessionUtils.getReferralCode());
                intentShare.putExtras(args);
                frag.context.startActivity(intentShare);
            } else if (shareType != null && shareType.equalsIgnoreCase("twitter")) {
                Intent intentShare = new Intent(frag.context, TwitterShare.class);
                Bundle args = new Bundle();
                args.putString("from", "EventDetails");
                // The text holds the title and a city line, each ended by a newline, while the
                // link travels separately as url.
                args.putString("text", ((EventInfo) events.get(0)).getTitle() + "\n" + "Hey! Checkout this event happening in "
                        + ((EventInfo) events.get(0)).getCity() + "\n");
                if (SessionUtils.getReferralCode() == null || SessionUtils.getReferralCode().isEmpty())
                    args.putString("url", "https://www.eventportal.example/event/" + ((EventInfo) events.get(0)).getSlug() + "/" + ((EventInfo) events.get(0)).getEventId());
                else
                    args.putString("url", "https://www.eventportal.example/event/" + ((EventInfo) events.get(0)).getSlug() + "/" + ((EventInfo) events.get(0)).getEventId() +
                            "?utm_source=influencer-twitter&utm_medium=eventportal&utm_campaign=" + ((EventInfo) events.get(0)).getEventId() + "&utm_ref=" + SessionUtils.getReferralCode());
                intentShare.putExtras(args);
                frag.context.startActivity(intentShare);
            } else if (shareType != null && shareType.equalsIgnoreCase("linkedin")) {
                Intent intentShare = new Intent(frag.context, LinkedInShare.class);
                Bundle args = new Bundle();
                args.putString("from", "EventDetails");
                // This branch reads the fragment's eventList instead of the events argument, so
                // both must hold the event being shared. Both comment and desc carry only the
                // city.
                args.putString("comment", frag.eventList.get(0).getCity());
                args.putString("title", frag.eventList.get(0).getTitle());
                args.putString("desc", frag.eventList.get(0).getCity());
                if (SessionUtils.getReferralCode() == null || SessionUtils.getReferralCode().isEmpty())
                    args.putString("submittedUrl", "https://www.eventportal.example/event/" + frag.eventList.get(0).getSlug() + "/" + frag.eventList.get(0).getEventId());
                else
                    args.putString("submittedUrl", "https://www.eventportal.example/event/" + frag.eventList.get(0).getSlug() + "/" + frag.eventList.get(0).getEventId() +
                            "?utm_source=influencer-linkedin&utm_medium=eventportal&utm_campaign=" + frag.eventList.get(0).getEventId() + "&utm_ref=" + SessionUtils.getReferralCode());
                args.putString("submittedImgUrl", frag.eventList.get(0).getImage());
                intentShare.putExtras(args);
                frag.context.startActivity(intentShare);
            } else if (shareType != null && shareType.equalsIgnoreCase("google")) {
                Intent intentShare = new Intent(frag.context, GooglePlusShare.class);
                Bundle args = new Bundle();
                args.putString("from", "EventDetails");
                // This branch puts the bare link inside the text and never adds referral
                // parameters. Its contentUri carries the image, not the page link.
                args.putString("text", ((EventInfo) events.get(0)).getTitle() + "\n" + "https://www.eventportal.example/event/" +
                        ((EventInfo) events.get(0)).getSlug() + "/" +
                        ((EventInfo) events.get(0)).getEventId() + "\n" +
                        "Hey! Checkout this event happening in " + ((EventInfo) events.get(0)).getCity());
                args.putString("contentUri", ((EventInfo) events.get(0)).getImage());
                intentShare.putExtras(args);
                frag.context.startActivity(intentShare);
            } else if (shareType != null && shareType.equalsIgnoreCase("whats_app")) {
                // Title and description are joined with newlines and passed to shareOnWhatsApp
                // separately from the url.
                String title = ((EventInfo) events.get(0)).getTitle();
                String desc = "Hey! Checkout this event happening in " + ((EventInfo) events.get(0)).getCity();
                String url;
                if (SessionUtils.getReferralCode() == null || SessionUtils.getReferralCode().isEmpty()) {
                    url = "https://www.eventportal.example/event/" + ((EventInfo) events.get(0)).getSlug() + "/" +
                            ((EventInfo) events.get(0)).getEventId();
                } else
                    url = "https://www.eventportal.example/event/" + ((EventInfo) events.get(0)).getSlug() + "/" +
                            ((EventInfo) events.get(0)).getEventId() + "?utm_source=influencer-whatsapp&utm_medium=eventportal&utm_campaign=" +
                            ((EventInfo) events.get(0)).getEventId() + "&utm_ref=" + SessionUtils.getReferralCode();

                frag.shareOnWhatsApp(frag.getActivity(), title + "\n" + desc + "\n", url);
            } else if (shareType != null && shareType.equalsIgnoreCase("copy_content")) {
                // link is the bare address and is used as is when no referral code exists;
                // otherwise url repeats it with the copy-link tracking parameters appended.
                String link = "https://www.eventportal.example/event/" + ((EventInfo) events.get(0)).getSlug() + "/" +
                        ((EventInfo) events.get(0)).getEventId();
                String url;
                if (SessionUtils.getReferralCode() == null || SessionUtils.getReferralCode().isEmpty())
                    url = link;
                else
                    url = "https://www.eventportal.example/event/" + ((EventInfo) events.get(0)).getSlug() + "/" +
                            ((EventInfo) events.get(0)).getEventId() + "?utm_source=influencer-link&utm_medium=eventportal&utm_campaign=" +
                            ((EventInfo) events.get(0)).getEventId() + "&utm_ref=" + SessionUtils.getReferralCode();

                // Only the final url, tracked or not, goes to the clipboard helper.
                frag.copyToClipboard(frag.getActivity(), url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
