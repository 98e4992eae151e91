/*
 * Handles a tap on the twitter share option of a dialog. On Lollipop or above it hands the view,
 * the dialog and the "twitter" type to circularRevealView. Older versions dismiss the dialog and
 * start TwitterShare directly.
 */
package com.renvidex.eventOrganiser;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.share.TwitterShare;

class TwitterShareClickListener2 implements View.OnClickListener {
    final EventOrganiser organiser;
    final View view;
    final Dialog dialog;

    TwitterShareClickListener2(EventOrganiser organiser, View view, Dialog dialog) {
        this.organiser = organiser;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (organiser.isLollipopOrAbove()) {
            organiser.circularRevealView(view, false, dialog, "twitter");
        } else {
            dialog.dismiss();
            Intent twitterShare = new Intent(organiser, TwitterShare.class);
            Bundle twitterBundle = new Bundle();
            twitterBundle.putString("from", "Organiser");
            // Both text and url carry the same page link built from organiserName, with no name or
            // image added.
            twitterBundle.putString("text", "http://eventsite.example/"+organiser.organiserName);
            twitterBundle.putString("url", "http://eventsite.example/"+organiser.organiserName);
            twitterShare.putExtras(twitterBundle);
            organiser.startActivity(twitterShare);
        }
    }
}
