/*
 * Handles the Pinterest choice in the organiser share dialog. On Lollipop or later it passes the
 * close animation and the "pinterest" tag to revealDialogLayout. On older versions it dismisses
 * the dialog and starts PinterestShare with the organiser's name and profile link as text, the
 * link, and the organiser's image.
 */
package com.renvidex.eventOrganiser;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.share.PinterestShare;

class PinterestShareClickListener implements View.OnClickListener {
    final EventOrganiserNew organiser;
    final View view;
    final Dialog dialog;

    PinterestShareClickListener(EventOrganiserNew organiser, View view, Dialog dialog) {
        this.organiser = organiser;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (organiser.isLollipopOrLater()) {
            organiser.revealDialogLayout(view, false, dialog, "pinterest");
        } else {
            dialog.dismiss();
            Intent intent = new Intent(organiser, PinterestShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "Organiser");
            // The text is the organiser's name, a newline, the profile link and a trailing
            // newline, so the link also appears inside the text.
            bundle.putString("text", organiser.organiser.getName() + "\n" +
                    "https://www.ticketing-site.example/" + organiser.organiserName + "\n");
            bundle.putString("link", "https://www.ticketing-site.example/" + organiser.organiserName);
            bundle.putString("imageUrl", organiser.organiser.getImageUrl());
            intent.putExtras(bundle);
            organiser.startActivity(intent);
        }
    }
}
