/*
 * Handles a tap on the facebook share option of a dialog. On Lollipop or above it hands the view,
 * the dialog and the "facebook" type to the organiser's circularRevealView. On older versions it
 * dismisses the dialog at once and starts FacebookShare with the organiser's name, image URL, an
 * empty description and a page link built from organiserName.
 */
package com.renvidex.eventOrganiser;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.share.FacebookShare;

class FacebookShareClickListener2 implements View.OnClickListener {
    final EventOrganiser organiser;
    final View view;
    final Dialog dialog;

    FacebookShareClickListener2(EventOrganiser organiser, View view, Dialog dialog) {
        this.organiser = organiser;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (organiser.isLollipopOrAbove()) {
            organiser.circularRevealView(view, false, dialog, "facebook");
        } else {
            // This path has no closing animation, so the dialog is dismissed directly before the
            // share screen opens.
            dialog.dismiss();
            Intent facebookShare = new Intent(organiser, FacebookShare.class);
            Bundle facebookBundle = new Bundle();
            facebookBundle.putString("from", "Organiser");
            facebookBundle.putString("name", organiser.organiserDetails.getName());
            facebookBundle.putString("image", organiser.organiserDetails.getImageUrl());
            facebookBundle.putString("desc", "");
            facebookBundle.putString("contentUri", "http://eventsite.example/"+organiser.organiserName);
            facebookShare.putExtras(facebookBundle);
            organiser.startActivity(facebookShare);
        }
    }
}
