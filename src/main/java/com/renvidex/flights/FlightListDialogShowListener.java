/*
 * When the dialog is shown, starts a reveal animation of the given view on Lollipop or later; on
 * older versions the dialog appears with no reveal.
 */
package com.renvidex.flights;

import android.content.DialogInterface;
import android.view.View;

class FlightListDialogShowListener implements DialogInterface.OnShowListener{
    final FlightListScreen screen;
    final View view;

    FlightListDialogShowListener(FlightListScreen screen, View view) {
        this.screen = screen;
        this.view = view;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (screen.isLollipopOrLater()) {
            screen.animateReveal(view, true, null, null);
        }
    }
}
