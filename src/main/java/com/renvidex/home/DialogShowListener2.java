/*
 * When the dialog is shown, plays the fragment's reveal animation on the stored view, but only if
 * isLollipopOrLater returns true; otherwise showing adds nothing.
 */
package com.renvidex.home;

import android.content.DialogInterface;
import android.view.View;

class DialogShowListener2 implements DialogInterface.OnShowListener {

    final View view;
    final EventDetailsFrag frag;

    DialogShowListener2(EventDetailsFrag frag, View view) {
        this.frag = frag;
        this.view = view;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (frag.isLollipopOrLater()) {
            frag.animateRevealLayout(this.view, true, null, null);
        }
    }
}
