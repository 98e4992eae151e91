/*
 * Starts the LinkedIn share screen for the shown event. On Lollipop or later the EventDetails host
 * animates with the "linkedin" tag and hands over its events list; otherwise the dialog is
 * dismissed and LinkedInShare starts with a bundle filled from the first event.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.share.LinkedInShare;

/**
 * LinkedIn share listener for the event details page
 *
 */
class LinkedInShareClick implements View.OnClickListener {

    final Dialog dialog;
    final View view;
    final EventDetails details;

    LinkedInShareClick(EventDetails details, View view, Dialog dialog) {
        this.details = details;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) { //LINKEDIN SHARE BUTTON ANIMATION
        if (details.isLollipopOrLater()) {
            details.animateDialogReveal(this.view, false, dialog, "linkedin", details.events);
        } else {
            try {
                dialog.dismiss();
                Intent intent = new Intent(details, LinkedInShare.class);
                Bundle bundle = new Bundle();
                bundle.putString("from", "EventDetails");
                // Both comment and desc carry the event location; title is the event name.
                bundle.putString("comment", details.events.get(0).getLocation());
                bundle.putString("title", details.events.get(0).getName());
                bundle.putString("desc", details.events.get(0).getLocation());
                // The submitted URL joins url path and url key after the event route, so path
                // "music" with key "42" ends in /event/music/42.
                bundle.putString("submittedUrl", "https://www.eventsite.example/event/" + details.events.get(0).getUrlPath() + "/" + details.events.get(0).getUrlKey());
                bundle.putString("submittedImgUrl", details.events.get(0).getImage());
                intent.putExtras(bundle);
                details.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
