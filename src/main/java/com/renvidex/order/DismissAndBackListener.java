/*
 * Closes the given dialog and then runs the order screen's back action.
 */
package com.renvidex.order;

import android.app.Dialog;
import android.view.View;

class DismissAndBackListener implements View.OnClickListener {

    final OrderDetails details;
    final Dialog dialog;

    DismissAndBackListener(OrderDetails details, Dialog dialog) {
        this.details = details;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so it is not left showing over a screen that the back
        // action may close.
        dialog.dismiss();
        details.onBackPressed();
    }
}
