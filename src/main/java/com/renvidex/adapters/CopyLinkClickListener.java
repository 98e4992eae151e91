/*
 * Copies an event's web address to the clipboard from the share dialog.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

import com.renvidex.model.Event;

class CopyLinkClickListener implements View.OnClickListener {
    final EventsAdapter3 owner;
    final View view;
    final Dialog shareDialog;
    final Event event;

    CopyLinkClickListener(EventsAdapter3 owner, View view, Dialog shareDialog, Event event) {
        this.owner = owner;
        this.view = view;
        this.shareDialog = shareDialog;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        // With reveal support, the closing animation receives "copy_content", the tag
        // ShareAnimationEndListener handles by copying. Otherwise the dialog closes at once and
        // the copy happens here.
        if (owner.supportsCircularReveal()) {
            owner.animateReveal(view, false, shareDialog, "copy_content", event);
        } else {
            shareDialog.dismiss();

            // The address is the fixed base, the event's url slug, a slash and its id. For
            // example, slug "jazz-night" and id 42 end in "/event/jazz-night/42".
            StringBuilder sb = new StringBuilder()
                    .append("https://www.tickets.example/event/")
                    .append(event.getEventUrl())
                    .append("/")
                    .append(event.getEventId());

            String eventUrl = sb.toString();
            owner.copyToClipboard(owner.activity, eventUrl);
        }
    }
}
