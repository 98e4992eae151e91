/*
 * Click handler that closes an EventDetailsFrag dialog: animateEventsRevealLayout runs when
 * isLollipopOrLater is true, otherwise dismiss is called directly.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.view.View;

class EventDetailsOptionClickListener implements View.OnClickListener {
    final EventDetailsFrag fragment;
    final View view;
    final Dialog dialog;

    EventDetailsOptionClickListener(EventDetailsFrag fragment, View view, Dialog dialog) {
        this.fragment = fragment;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.isLollipopOrLater()) {
            // Both trailing nulls mean no share name and no event list go with this call, unlike
            // the share handlers, which pass both.
            this.fragment.animateEventsRevealLayout(this.view, false, this.dialog, null, null);
        } else {
            this.dialog.dismiss();
        }
    }
}
