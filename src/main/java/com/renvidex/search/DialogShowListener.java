/*
 * Reveals the dialog view when the dialog appears by calling revealDialog with true and no dialog
 * or keyword; on platforms before Lollipop it does nothing.
 */
package com.renvidex.search;

import android.content.DialogInterface;
import android.view.View;

/**
 * Listener that reveals the dialog view once the dialog is shown
 */
class DialogShowListener implements DialogInterface.OnShowListener {

    final SearchEvents events;
    final View view;

    DialogShowListener(SearchEvents searchEvents, View dialogView) {
        events = searchEvents;
        view = dialogView;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (events.isLollipopOrLater()) {
            events.revealDialog(view, true, null, null);
        }
    }
}
