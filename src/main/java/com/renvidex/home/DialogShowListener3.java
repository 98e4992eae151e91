/*
 * When the dialog appears, runs the coupon reveal animation on the given view, but only when
 * details.isLollipopOrLater() returns true.
 */
package com.renvidex.home;

import android.content.DialogInterface;
import android.view.View;

class DialogShowListener3 implements DialogInterface.OnShowListener {

    final EventDetails details;
    final View view;

    DialogShowListener3(EventDetails details, View view) {
        this.details = details;
        this.view = view;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (details.isLollipopOrLater()) {
            details.animateCouponReveal(view, true, null);
        }
    }
}
