/*
 * Click handler that closes the coupon dialog. On Lollipop or later it goes through the screen's
 * coupon reveal animation, given the dialog; older platforms dismiss the dialog at once with no
 * animation.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.view.View;

class EventDetailsDialogClickListener2 implements View.OnClickListener{
    final EventDetails details;
    final View view;
    final Dialog dialog;

    EventDetailsDialogClickListener2(EventDetails details, View view, Dialog dialog) {
        this.details = details;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(details.isLollipopOrLater())
            details.animateCouponReveal(view,false,dialog);
        else
            dialog.dismiss();
    }

}
