/*
 * Handles a tap on the pinterest share option of a dialog. On Lollipop or above it hands the view,
 * the dialog and the "pinterest" type to circularRevealView. On older versions it dismisses the
 * dialog and starts PinterestShare with share text, a page link and the organiser's image URL.
 */
package com.renvidex.eventOrganiser;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.share.PinterestShare;

class PinterestShareClickListener2 implements View.OnClickListener {
    final EventOrganiser organiser;
    final View view;
    final Dialog dialog;

    PinterestShareClickListener2(EventOrganiser organiser, View view, Dialog dialog) {
        this.organiser = organiser;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (organiser.isLollipopOrAbove()) {
            organiser.circularRevealView(view, false, dialog, "pinterest");
        } else {
            dialog.dismiss();
            Intent pinterestShare = new Intent(organiser, PinterestShare.class);
            Bundle pinterestBundle = new Bundle();
            pinterestBundle.putString("from", "Organiser");
            // Example: name "Jazz Night" gives "Jazz Night", a newline, the page link ending in
            // organiserName, and another newline.
            pinterestBundle.putString("text", organiser.organiserDetails.getName() + "\nhttp://eventsite.example/"+organiser.organiserName+"\n");
            // link holds the bare page link, without the name or any newlines.
            pinterestBundle.putString("link", "http://eventsite.example/"+organiser.organiserName);
            pinterestBundle.putString("imageUrl", organiser.organiserDetails.getImageUrl());
            pinterestShare.putExtras(pinterestBundle);
            organiser.startActivity(pinterestShare);
        }
    }
}
