/*
 * Runs when the share dialog's closing animation ends: dismisses the dialog, hides the animated
 * view, then starts the share activity picked by the network key. The key is matched
 * case-insensitively against facebook, twitter, pinterest and google; a null or other key only
 * closes the dialog. Each bundle carries "from" set to "Organiser" plus data built from
 * organiserDetails and organiserName.
 */
package com.renvidex.eventOrganiser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.share.FacebookShare;
import com.renvidex.share.GooglePlusShare;
import com.renvidex.share.PinterestShare;
import com.renvidex.share.TwitterShare;

class ShareAnimationEndListener2 extends AnimatorListenerAdapter {
    final EventOrganiser organiser;
    final Dialog dialog;
    final View view;
    final String network;

    ShareAnimationEndListener2(EventOrganiser org, Dialog dialog, View view1, String network) {
        organiser = org;
        this.dialog = dialog;
        view = view1;
        this.network = network;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Dismissing and hiding come before any launch, so the dialog is already closed when the
        // share screen opens.
        dialog.dismiss();
        view.setVisibility(View.INVISIBLE);
        // Facebook gets the name, the image URL, an empty description and the organiser's site
        // link as contentUri.
        if (network != null && network.equalsIgnoreCase("facebook")) {
            Intent intent = new Intent(organiser, FacebookShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "Organiser");
            bundle.putString("name", organiser.organiserDetails.getName());
            bundle.putString("image", organiser.organiserDetails.getImageUrl());
            bundle.putString("desc", "");
            bundle.putString("contentUri", "http://events-site.example/" + organiser.organiserName);
            intent.putExtras(bundle);
            organiser.startActivity(intent);
        } else if (network != null && network.equalsIgnoreCase("twitter")) {
            Intent intent = new Intent(organiser, TwitterShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "Organiser");
            bundle.putString("text", "http://events-site.example/" + organiser.organiserName);
            bundle.putString("url", "http://events-site.example/" + organiser.organiserName);
            intent.putExtras(bundle);
            organiser.startActivity(intent);
        } else if (network != null && network.equalsIgnoreCase("pinterest")) {
            Intent intent = new Intent(organiser, PinterestShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "Organiser");
            bundle.putString("text", organiser.organiserDetails.getName() + "\nhttp://events-site.example/" + organiser.organiserName + "\n");
            bundle.putString("link", "http://events-site.example/" + organiser.organiserName);
            bundle.putString("imageUrl", organiser.organiserDetails.getImageUrl());
            intent.putExtras(bundle);
            organiser.startActivity(intent);
        } else if (network != null && network.equalsIgnoreCase("google")) {
            Intent intent = new Intent(organiser, GooglePlusShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "Organiser");
            bundle.putString("text", organiser.organiserDetails.getName() + "\nhttp://events-site.example/" + organiser.organiserName + "\n");
            bundle.putString("contentUri", organiser.organiserDetails.getImageUrl());
            intent.putExtras(bundle);
            organiser.startActivity(intent);
        }
    }
}
