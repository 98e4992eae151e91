/*
 * Once the dialog appears, runs the fragment's coupon animation on the stored view when
 * isLollipopOrLater is true; otherwise it does nothing.
 */
package com.renvidex.home;

import android.content.DialogInterface;
import android.view.View;

class DialogShowListener implements DialogInterface.OnShowListener {

    final EventDetailsFrag frag;
    final View view;

    DialogShowListener(EventDetailsFrag frag, View view) {
        this.frag = frag;
        this.view = view;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (frag.isLollipopOrLater()) {
            frag.animateCouponToast(view, true, null);
        }
    }
}
