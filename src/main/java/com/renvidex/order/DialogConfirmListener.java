/*
 * Click handler for a rating dialog's confirm button that records the app as rated, opens the
 * store page through the owning success screen, then closes the dialog.
 */
package com.renvidex.order;

import android.app.Dialog;
import android.view.View;

import com.renvidex.utils.SessionUtils;

class DialogConfirmListener implements View.OnClickListener {

    final OrderSuccess orderSuccess;
    final Dialog dialog;

    DialogConfirmListener(OrderSuccess ordersuccess, Dialog dialog1) {
        orderSuccess = ordersuccess;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        // The rated flag is stored before the store is opened, so it is already saved even if that
        // launch throws.
        SessionUtils.setAppRated(true);
        orderSuccess.openPlayStore();
        dialog.dismiss();
    }
}
