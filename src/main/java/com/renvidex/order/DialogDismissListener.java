/*
 * Click handler that closes the given dialog when its button is pressed and does nothing else with
 * the owning screen.
 */
package com.renvidex.order;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final OrderSuccess orderSuccess;
    final Dialog dialog;

    DialogDismissListener(OrderSuccess ordersuccess, Dialog dialog1) {
        orderSuccess = ordersuccess;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
