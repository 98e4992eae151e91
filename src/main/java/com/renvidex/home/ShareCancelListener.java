/*
 * Closes an EventDetailsFrag share dialog. On Lollipop or later this goes through the fragment's
 * animateCouponToast with the anchor view and false; otherwise the dialog is dismissed at once.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.view.View;

class ShareCancelListener implements View.OnClickListener {

    private final EventDetailsFrag frag;
    private final View anchorView;
    private final Dialog dialog;

    ShareCancelListener(EventDetailsFrag frag, View anchorView, Dialog dialog) {
        this.frag = frag;
        this.anchorView = anchorView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        if(frag.isLollipopOrLater()){
            frag.animateCouponToast(anchorView, false, dialog);
        }else {
            dialog.dismiss();
        }
    }
}
