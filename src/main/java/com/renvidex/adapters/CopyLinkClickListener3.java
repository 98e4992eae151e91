/*
 * Handles the "copy link" option in an organiser event's share dialog. When the adapter supports
 * the reveal animation, the copy is deferred to it under the tag "copy_content"; otherwise the
 * dialog closes and the link is copied at once.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

import com.renvidex.model.OrganiserEvent;

class CopyLinkClickListener3 implements View.OnClickListener{
    final EventsAdapter2 owner;
    final View view;
    final Dialog dialog;
    final OrganiserEvent event;

    CopyLinkClickListener3(EventsAdapter2 adapter, View view, Dialog dialog, OrganiserEvent event){
        owner = adapter;
        this.view = view;
        this.dialog = dialog;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        if(owner.supportsReveal())
            owner.animateShareReveal(this.view, false, dialog, "copy_content", event);
        else{
            dialog.dismiss();
            // The link is the event base URL plus footer and code, e.g. footer "music" and code
            // "x1" give ".../event/music/x1".
            String image_url = "https://www.eventsite.example/event/" + event.getFooter()+"/"+ event.getCode();
            owner.copyToClipboard(owner.activity, image_url);
        }
    }
}
