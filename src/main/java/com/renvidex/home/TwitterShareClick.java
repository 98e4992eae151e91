/*
 * Starts the Twitter share screen for the shown event. On Lollipop or later the EventDetails host
 * animates with the "twitter" tag and passes its events list; otherwise the dialog is dismissed
 * and TwitterShare starts with a bundle built from the first event.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.share.TwitterShare;

/**
 * Twitter share listener for the event details page
 *
 */
class TwitterShareClick implements View.OnClickListener {

    final Dialog dialog;
    final View view;
    final EventDetails details;

    TwitterShareClick(EventDetails details, View view, Dialog dialog) {
        this.details = details;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) { //TWITTER SHARE BUTTON ANIMATION
        if (details.isLollipopOrLater()) {
            details.animateDialogReveal(this.view, false, dialog, "twitter", details.events);
        } else {
            try {
                dialog.dismiss();
                Intent intent = new Intent(details, TwitterShare.class);
                Bundle bundle = new Bundle();
                bundle.putString("from", "EventDetails");
                // The text is the event name, a newline, the location sentence and a trailing
                // newline, for example "Gig\nHey! Checkout this event happening in Paris\n".
                bundle.putString("text", details.events.get(0).getName() + "\n" + "Hey! Checkout this event happening in " + details.events.get(0).getLocation() + "\n");
                bundle.putString("url", "https://www.eventsite.example/event/" + details.events.get(0).getUrlPath() + "/" + details.events.get(0).getUrlKey());
                intent.putExtras(bundle);
                details.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
