/*
 * Handles a tap on the video link option. On Lollipop or later it starts the reveal animation with
 * the "youtube" key and opens nothing itself. On older versions it dismisses the dialog and opens
 * the first event's video URL aimed at the named package.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renvidex.model.EventInfo;

class YoutubeLinkClickListener implements View.OnClickListener {

    final Dialog dialog;
    final View view;
    final EventDetailsFrag frag;

    YoutubeLinkClickListener(EventDetailsFrag frag, View view, Dialog dialog) {
        this.frag = frag;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (frag.isLollipopOrLater()) {
            // The stored dialog view is animated, not the tapped view passed to onClick.
            frag.animateRevealLayout(this.view, false, dialog, "youtube");
        } else {
            try {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((EventInfo) frag.eventList.get(0)).getYoutubeUrl()));
                // The intent and package name go to setPackageByPrefix before starting, just as in
                // the "youtube" branch of LinkOpenListener.
                frag.setPackageByPrefix(frag.context, intent, "com.google.android.youtube");
                frag.context.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                // Only ActivityNotFoundException is caught; any other failure propagates.
                anfe.printStackTrace();
            }
        }
    }
}
