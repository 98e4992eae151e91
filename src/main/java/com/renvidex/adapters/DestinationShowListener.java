/*
 * Dialog show listener that plays the adapter's opening reveal animation on the captured view, but
 * only where the adapter reports circular reveal support; otherwise the dialog just appears.
 */
package com.renvidex.adapters;

import android.content.DialogInterface;
import android.view.View;

class DestinationShowListener implements DialogInterface.OnShowListener {
    final EventsAdapter adapter;
    final View view;


    DestinationShowListener(EventsAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (this.adapter.supportsCircularReveal()) {
            this.adapter.animateReveal(this.view, true, null, null, null);
        }

    }
}
