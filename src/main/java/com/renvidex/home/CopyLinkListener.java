/*
 * Handles a tap on the copy-link option of a share dialog built by EventDetails. On Lollipop or
 * later the dialog goes to EventDetails' reveal animation with the "copy_content" key; otherwise
 * the dialog closes at once and the link is copied.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.view.View;

class CopyLinkListener implements View.OnClickListener {

    private final EventDetails details;
    private final View anchorView;
    private final Dialog dialog;

    CopyLinkListener(EventDetails details, View anchorView, Dialog dialog) {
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
                    "copy_content",
                    details.events
            );
        }else {
            dialog.dismiss();

            // The link has the form base/event/<slug>/<eventId> and comes from events.get(0), so
            // the list must not be empty here.
            String url = "https://www.app.example/event/"
                    + details.events.get(0).getSlug() + "/"
                    + details.events.get(0).getEventId();

            details.copyToClipboard(details, url);
        }
    }
}
