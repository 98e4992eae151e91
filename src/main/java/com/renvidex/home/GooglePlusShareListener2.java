/*
 * Handles the Google+ option of an EventDetails share dialog. On Lollipop or later the dialog
 * reveal animation runs with the "google" key and the event list. Earlier versions dismiss the
 * dialog and start GooglePlusShare directly, with extras that give the source screen, the text to
 * share and the first event's content URI.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.share.GooglePlusShare;

class GooglePlusShareListener2 implements View.OnClickListener {

    private final EventDetails details;
    private final View anchorView;
    private final Dialog dialog;

    GooglePlusShareListener2(EventDetails details, View anchorView, Dialog dialog) {
        this.details = details;
        this.anchorView = anchorView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        if(details.isLollipopOrLater()){
            details.animateDialogReveal(anchorView,
                    false,
                    dialog,
                    "google",
                    details.events
            );
        }else {

            try {
                dialog.dismiss();

                Intent i = new Intent(details, GooglePlusShare.class);

                Bundle b = new Bundle();
                b.putString("from", "EventDetails");

                // The shared text has three lines: the event name, the event page link
                // base/event/<slug>/<eventId>, and an invitation naming the event's city.
                b.putString("text", details.events.get(0).getEventName()
                        + "\n" + "https://www.app.example/event/"
                        + details.events.get(0).getSlug() + "/"
                        + details.events.get(0).getEventId() + "\n" +
                        "Hey! Checkout this event happening in " +
                        details.events.get(0).getCity());

                b.putString("contentUri", details.events.get(0).getContentUri());

                i.putExtras(b);
                details.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
