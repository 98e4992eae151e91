/*
 * Click handler for closing an EventDetailsFrag dialog, using animateRevealLayout when
 * isLollipopOrLater returns true and a direct dismiss on every other device.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.view.View;

class EventDetailsDismissClickListener implements View.OnClickListener {
    final EventDetailsFrag fragment;
    final View view;
    final Dialog dialog;

    EventDetailsDismissClickListener(EventDetailsFrag fragment, View view, Dialog dialog) {
        this.fragment = fragment;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.isLollipopOrLater()) {
            // The trailing null leaves the last argument empty, matching the cancel handler's call
            // exactly.
            this.fragment.animateRevealLayout(this.view, false, this.dialog, null);
        } else {
            this.dialog.dismiss();
        }
    }
}
