/*
 * Starts sharing the organiser to Google Plus from the share dialog.
 */
package com.renvidex.eventOrganiser;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.share.GooglePlusShare;

class GooglePlusShareClickListener2 implements View.OnClickListener {
    final EventOrganiser organiser;
    final View view;
    final Dialog dialog;

    GooglePlusShareClickListener2(EventOrganiser org, View view1, Dialog dialog1) {
        organiser = org;
        view = view1;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view1) {
        // On Lollipop and above the view, dialog and "google" key go to circularRevealView, the
        // same key ShareAnimationEndListener2 uses to start this share; older releases dismiss at
        // once and start the share activity here.
        if (organiser.isLollipopOrAbove())
            organiser.circularRevealView(view, false, dialog, "google");
        else {
            dialog.dismiss();
            Intent intent = new Intent(organiser, GooglePlusShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "Organiser");
            // Share text is the organiser name, a newline, the organiser's site link and a
            // trailing newline; the image URL goes in contentUri.
            bundle.putString("text", organiser.organiserDetails.getName() + "\nhttp://events-site.example/" + organiser.organiserName + "\n");
            bundle.putString("contentUri", organiser.organiserDetails.getImageUrl());
            intent.putExtras(bundle);
            organiser.startActivity(intent);
        }
    }
}
