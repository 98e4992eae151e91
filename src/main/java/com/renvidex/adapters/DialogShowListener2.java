/*
 * On dialog show, runs the owner's animateReveal on the stored view with true and no dialog when
 * circular reveal is supported; otherwise showing does nothing extra.
 */
package com.renvidex.adapters;

import android.content.DialogInterface;
import android.view.View;

class DialogShowListener2 implements DialogInterface.OnShowListener {
    final EventsAdapter3 owner;
    final View view;

    DialogShowListener2(EventsAdapter3 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    public void onShow(DialogInterface dialogInterface) {
        if (this.owner.supportsCircularReveal()) {
            this.owner.animateReveal(this.view, true, null, null, null);
        }
    }
}
