/*
 * Starts the Facebook share screen for the shown event. On Lollipop or later the EventDetails host
 * animates with the "facebook" tag and passes its events list along; otherwise the dialog is
 * dismissed and FacebookShare is started directly with a bundle built from the first event.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.share.FacebookShare;

/**
 * Facebook share listener for the event details page
 *
 */
class FacebookShareClick implements View.OnClickListener {

    final Dialog dialog;
    final View view;
    final EventDetails details;

    FacebookShareClick(EventDetails details, View view, Dialog dialog) {
        this.details = details;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) { //FACEBOOK SHARE BUTTON ANIMATION
        if (details.isLollipopOrLater()) {
            details.animateDialogReveal(this.view, false, dialog, "facebook", details.events);
        } else {
            try {
                dialog.dismiss();
                Intent intent = new Intent(details, FacebookShare.class);
                Bundle bundle = new Bundle();
                bundle.putString("from", "EventDetails");
                bundle.putString("name", details.events.get(0).getName());
                bundle.putString("image", details.events.get(0).getImage());
                bundle.putString("desc", "Hey! Checkout this event happening in " + details.events.get(0).getLocation());
                // The content link joins url path and url key after the event route, so path
                // "music" with key "42" ends in /event/music/42.
                bundle.putString("contentUri", "https://www.eventsite.example/event/" + details.events.get(0).getUrlPath() + "/" + details.events.get(0).getUrlKey());
                intent.putExtras(bundle);
                details.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
