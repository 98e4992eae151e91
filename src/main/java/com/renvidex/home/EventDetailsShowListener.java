/*
 * Show listener that, once the dialog is shown, runs animateDialogReveal on the stored view with
 * true on Lollipop or later; on older versions nothing further happens.
 */
package com.renvidex.home;

import android.content.DialogInterface;
import android.view.View;

class EventDetailsShowListener implements DialogInterface.OnShowListener{

    final EventDetails details;
    final View view;

    EventDetailsShowListener(final EventDetails details, final View view){
        this.details=details;
        this.view=view;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (details.isLollipopOrLater()) {
            details.animateDialogReveal(view, true, null, null, null);
        }
    }
}
