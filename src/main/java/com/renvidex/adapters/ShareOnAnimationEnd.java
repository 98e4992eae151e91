/*
 * Completes a share for a search result after the reveal animation on its share dialog ends. It
 * closes the dialog and hides the animated view, then checks the platform tag, ignoring case.
 * Unlike the organiser variant, it works from plain strings (title, image URL, location, content
 * URL), and each share screen gets its own extra keys. "whats_app" and "copy_content" call the
 * adapter's helpers directly. A null or unrecognised platform only closes the dialog and hides the
 * view.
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

class ShareOnAnimationEnd extends AnimatorListenerAdapter{
    final SearchedEventsAdapter owner;
    final Dialog dialog;
    final View view;
    final String platform;
    final String title;
    final String imageUrl;
    final String location;
    final String contentUrl;

    ShareOnAnimationEnd(SearchedEventsAdapter adapter, Dialog dialog, View view, String platform, String title, String imageUrl, String location, String contentUrl){
        super();
        owner = adapter;
        this.dialog = dialog;
        this.view = view;
        this.platform = platform;
        this.title = title;
        this.imageUrl = imageUrl;
        this.location = location;
        this.contentUrl = contentUrl;
    }

    @Override
    public void onAnimationEnd(Animator animator){
        super.onAnimationEnd(animator);

        // Dismissing and hiding run before the platform check, so they apply to every platform
        // value, including null.
        dialog.dismiss();
        view.setVisibility(View.INVISIBLE);

        if(null != platform && platform.equalsIgnoreCase("facebook") ){
            Intent i = new Intent(owner.activity, FacebookShare.class);
            Bundle extras = new Bundle();
            extras.putString("from", "SearchEvents");
            extras.putString("name", title);
            extras.putString("image", imageUrl);
            // Facebook gets the title as "name", the image, a description sentence built from the
            // location, and the content link as "contentUri".
            extras.putString("desc", "Hey! Checkout this event happening in " + location);
            extras.putString("contentUri", contentUrl);
            i.putExtras(extras);
            owner.activity.startActivity(i);
        }else if(null != platform && platform.equalsIgnoreCase("twitter")){
            Intent i = new Intent(owner.activity, TwitterShare.class);
            Bundle extras = new Bundle();
            extras.putString("from", "SearchEvents");
            // For example, title "Gig" and location "Pune" give "Gig\nHey! Checkout this event
            // happening in Pune\n", with the link sent separately as "url".
            extras.putString("text", title + "\nHey! Checkout this event happening in " + location + "\n");
            extras.putString("url", contentUrl);
            i.putExtras(extras);
            owner.activity.startActivity(i);
        }else if(null != platform && platform.equalsIgnoreCase("linkedin")){
            Intent i = new Intent(owner.activity, LinkedInShare.class);
            Bundle extras = new Bundle();
            extras.putString("from", "SearchEvents");
            // LinkedIn gets the bare location as both "comment" and "desc", and receives both the
            // content link and the image URL.
            extras.putString("comment", location);
            extras.putString("title", title);
            extras.putString("desc", location);
            extras.putString("submittedUrl", contentUrl);
            extras.putString("submittedImgUrl", imageUrl);
            i.putExtras(extras);
            owner.activity.startActivity(i);
        }else if(null != platform && platform.equalsIgnoreCase("google")) {
            Intent i = new Intent(owner.activity, GooglePlusShare.class);
            Bundle extras = new Bundle();
            extras.putString("from","SearchEvents");
            // All text goes into one string: title, content link, then the location sentence. In
            // this branch "contentUri" holds the image URL, whereas the Facebook branch puts the
            // content link under that key.
            extras.putString("text", title+"\n"+contentUrl
                    + "\nHey! Checkout this event happening in " + location);
            extras.putString("contentUri", imageUrl);
            i.putExtras(extras);
            owner.activity.startActivity(i);
        }else if(null != platform && platform.equalsIgnoreCase("whats_app")) {
            // Unlike the other branches, the message uses the bare location with no sentence
            // prefix, e.g. "Gig\nPune\n", and the content link is passed separately.
            owner.shareToWhatsApp(owner.activity, title+"\n"+location+"\n", contentUrl);
        }else if (null != platform && platform.equalsIgnoreCase("copy_content")){
            owner.copyToClipboard(owner.activity, contentUrl);
        }
    }
}
