/*
 * Dialog show listener that runs the fragment's animateEventsRevealLayout with true for the stored
 * view when isLollipopOrLater passes, and does nothing on other devices.
 */
package com.renvidex.home;

import android.content.DialogInterface;
import android.view.View;

class EventDetailsShowListener2 implements DialogInterface.OnShowListener {
    final EventDetailsFrag fragment;
    final View view;

    EventDetailsShowListener2(EventDetailsFrag fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (this.fragment.isLollipopOrLater()) {
            this.fragment.animateEventsRevealLayout(this.view, true, null, null, null);
        }
    }
}
