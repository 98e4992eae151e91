/*
 * Handles the WhatsApp option of an EventDetails share dialog. On Lollipop or later the dialog
 * reveal animation runs with the "whats_app" key and the event list. Earlier versions dismiss the
 * dialog and pass a message and link for the first event to shareOnWhatsApp.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.view.View;

class WhatsAppShareListener implements View.OnClickListener {

    private final EventDetails details;
    private final View anchorView;
    private final Dialog dialog;

    WhatsAppShareListener(EventDetails details, View anchorView, Dialog dialog) {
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
                    "whats_app",
                    details.events
            );
        }else {
            dialog.dismiss();

            String name = details.events.get(0).getEventName();

            String message = "Hey! Checkout this event happening in " +
                    details.events.get(0).getCity();

            String url = "https://www.app.example/event/"
                    + details.events.get(0).getSlug() + "/"
                    + details.events.get(0).getEventId();

            // The text part is the event name and then an invitation naming the city, each
            // followed by a newline. The event page URL is passed separately.
            details.shareOnWhatsApp(details, name + "\n" + message + "\n", url);
        }
    }
}
