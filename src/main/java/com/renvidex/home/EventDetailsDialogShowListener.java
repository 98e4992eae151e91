/*
 * Show listener that, once the dialog is shown, runs animateRevealWithTag on the stored view with
 * true on Lollipop or later; on older versions showing the dialog does nothing more.
 */
package com.renvidex.home;

import android.content.DialogInterface;
import android.view.View;

class EventDetailsDialogShowListener implements DialogInterface.OnShowListener{

    final EventDetails details;
    final View view;

    EventDetailsDialogShowListener(final EventDetails details, final View view){
        this.details=details;
        this.view=view;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (details.isLollipopOrLater()) {
            details.animateRevealWithTag(view, true, null, null);
        }
    }
}
