/*
 * Cancel-button handler for an EventsAdapter3 dialog. When the owner supports circular reveal, it
 * passes the stored view and dialog to animateReveal with false instead of dismissing here;
 * otherwise it dismisses the dialog at once.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final Dialog dialog;
    final EventsAdapter3 owner;
    final View view;

    DialogCancelClickListener(EventsAdapter3 owner, View view, Dialog dialog) {
        this.owner = owner;
        this.view = view;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (this.owner.supportsCircularReveal()) {
            this.owner.animateReveal(this.view, false, this.dialog, null, null);
        } else {
            this.dialog.dismiss();
        }
    }
}
