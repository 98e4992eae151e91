/*
 * Closes the order screen's shared error dialog. When built with finishOnDismiss true, it also
 * runs the back action.
 */
package com.renvidex.order;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final OrderDetails details;
    final boolean finishOnDismiss;

    DismissDialogListener(OrderDetails details, boolean finishOnDismiss) {
        this.details = details;
        this.finishOnDismiss = finishOnDismiss;
    }

    @Override
    public void onClick(View v){
        // Reads details.errorDialog at click time, so the dialog closed is whichever one that
        // field holds at that moment.
        details.errorDialog.dismiss();
        if(this.finishOnDismiss){
            details.onBackPressed();
        }
    }
}
