/*
 * Closes a dialog on click: when isLollipopOrLater holds it passes the stored view and dialog to
 * SearchEvents.revealDialog with false and no keyword, otherwise it dismisses the dialog directly.
 */
package com.renvidex.search;

import android.app.Dialog;
import android.view.View;

/**
 * Listener that dismisses the dialog, animated where supported
 */
class DialogDismissClickListener implements View.OnClickListener {

    final SearchEvents events;
    final View view;
    final Dialog dialog;

    DialogDismissClickListener(SearchEvents searchEvents, View dialogView, Dialog locationDialog) {
        events = searchEvents;
        view = dialogView;
        dialog = locationDialog;
    }

    @Override
    public void onClick(View view) {
        if (events.isLollipopOrLater()) {
            // this.view is the stored dialog view, not the clicked view parameter that shadows it.
            events.revealDialog(this.view, false, dialog, null);
        } else {
            dialog.dismiss();
        }
    }
}
