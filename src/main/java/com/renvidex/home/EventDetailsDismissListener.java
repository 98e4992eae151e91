/*
 * Dismiss listener for an EventDetails dialog; it holds a reference to the screen but does nothing
 * when the dialog closes.
 */
package com.renvidex.home;

import android.content.DialogInterface;

class EventDetailsDismissListener implements DialogInterface.OnDismissListener{
    final EventDetails details;

    EventDetailsDismissListener(EventDetails details) {
        this.details = details;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
