/*
 * Waits for the dialog to be shown, then passes the stored view to the organiser's
 * circularRevealView, but only on Lollipop or above.
 */
package com.renvidex.eventOrganiser;

import android.content.DialogInterface;
import android.view.View;

class DialogShowListener implements DialogInterface.OnShowListener {
    final EventOrganiser organiser;
    final View view;

    DialogShowListener(EventOrganiser organiser, View view) {
        this.organiser = organiser;
        this.view = view;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (organiser.isLollipopOrAbove()) {
            // Passes true with no dialog and no type, where the listeners that close the dialog
            // pass false.
            organiser.circularRevealView(view, true, null, null);
        }
    }
}
