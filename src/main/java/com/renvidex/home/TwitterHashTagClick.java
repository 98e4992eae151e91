/*
 * Opens a search for the event hash tag from the event details fragment: on Lollipop or later the
 * fragment animates with the "hashTag" tag, otherwise the dialog is dismissed, and a view intent
 * for the Twitter search page is passed to setPackageByPrefix and started.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Listener for event hash tag
 *
 */
class TwitterHashTagClick implements View.OnClickListener {
    final Dialog dialog;
    final View view;
    final EventDetailsFrag frag;

    TwitterHashTagClick(EventDetailsFrag frag, View view, Dialog dialog) {
        this.frag = frag;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) { //HASH TAG BUTTON ANIMATION
        if (frag.isLollipopOrLater()) {
            frag.animateRevealLayout(this.view, false, dialog, "hashTag");
        } else {
            try {
                dialog.dismiss();
                // Uri.encode escapes the tag, so "#gig" is sent as "%23gig" and is not read as a
                // URL fragment.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/search?q=" + Uri.encode(frag.eventList.get(0).getHashTag())));
                frag.setPackageByPrefix(frag.context, intent, "com.twitter.android");
                frag.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
