/*
 * Completes a share action after the reveal animation on an organiser event's share dialog ends.
 * It closes the dialog and hides the animated view, then checks the platform tag chosen when the
 * animation started, ignoring case. Facebook, Twitter, LinkedIn and Google each open their own
 * share screen with the event as a parcelable. "whats_app" and "copy_content" build the event link
 * and call the adapter's WhatsApp and clipboard helpers. A null or unrecognised platform only
 * closes the dialog and hides the view.
 */
package com.renvidex.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.model.OrganiserEvent;
import com.renvidex.share.FacebookShare;
import com.renvidex.share.GooglePlusShare;
import com.renvidex.share.LinkedInShare;
import com.renvidex.share.TwitterShare;

class OrgShareOnAnimationEnd extends AnimatorListenerAdapter{
    final EventsAdapter2 owner;
    final Dialog dialog;
    final View view;
    final String platform;
    final OrganiserEvent event;

    OrgShareOnAnimationEnd(EventsAdapter2 adapter, Dialog dialog, View view, String platform, OrganiserEvent event){
        super();
        owner = adapter;
        this.dialog = dialog;
        this.view = view;
        this.platform = platform;
        this.event = event;
    }

    @Override
    public void onAnimationEnd(Animator animator){
        super.onAnimationEnd(animator);

        // Dismissing and hiding come before the platform check, so they happen for every platform
        // value, including null.
        dialog.dismiss();
        view.setVisibility(View.INVISIBLE);

        if(null != platform && platform.equalsIgnoreCase("facebook") ){
            Intent i = new Intent(owner.activity, FacebookShare.class);
            Bundle extras = new Bundle();
            // Every share screen gets the same two extras, the origin "OrgUpcoming" and the event
            // under "orgUpComingModel"; only the target class differs between branches.
            extras.putString("from", "OrgUpcoming");
            extras.putParcelable("orgUpComingModel", event);
            i.putExtras(extras);
            owner.activity.startActivity(i);
        }else if(null != platform && platform.equalsIgnoreCase("twitter")){
            Intent i = new Intent(owner.activity, TwitterShare.class);
            Bundle extras = new Bundle();
            extras.putString("from", "OrgUpcoming");
            extras.putParcelable("orgUpComingModel", event);
            i.putExtras(extras);
            owner.activity.startActivity(i);
        }else if(null != platform && platform.equalsIgnoreCase("linkedin")){
            Intent i = new Intent(owner.activity, LinkedInShare.class);
            Bundle extras = new Bundle();
            extras.putString("from", "OrgUpcoming");
            extras.putParcelable("orgUpComingModel", event);
            i.putExtras(extras);
            owner.activity.startActivity(i);
        }else if(null != platform && platform.equalsIgnoreCase("google")) {
            Intent i = new Intent(owner.activity, GooglePlusShare.class);
            Bundle extras = new Bundle();
            extras.putString("from","OrgUpcoming");
            extras.putParcelable("orgUpComingModel", event);
            i.putExtras(extras);
            owner.activity.startActivity(i);
        }else if(null != platform && platform.equalsIgnoreCase("whats_app")) {
            String title =  event.getTitle();
            // The message is the title, the region sentence and a trailing newline, with the link
            // passed separately. For example, title "Gig" and region "Pune" give "Gig\nHey!
            // Checkout this event happening in Pune\n".
            String des = "Hey! Checkout this event happening in " + event.getRegion();
            String image_url = "https://www.eventsite.example/event/" + event.getFooter()+"/"+ event.getCode();
            owner.shareOnWhatsApp(owner.activity, title+"\n"+des+"\n", image_url);
        }else if (null != platform && platform.equalsIgnoreCase("copy_content")){
            // Same link format as the WhatsApp branch: base URL, footer, "/", code.
            String image_url = "https://www.eventsite.example/event/" + event.getFooter()+"/"+ event.getCode();
            owner.copyToClipboard(owner.activity, image_url);
        }
    }
}
