/*
 * Cancels the all-transactions filter dialog and makes the filter icon clickable again.
 */
package com.renvidex.eventOrganiser;

import android.app.AlertDialog;
import android.view.View;

class AllTransactionDialogCancelListener implements View.OnClickListener {
    final AllTransaction transaction;
    final AlertDialog dialog;

    AllTransactionDialogCancelListener(AllTransaction trans, AlertDialog dg) {
        transaction = trans;
        dialog = dg;
    }

    @Override
    public void onClick(View view) {
        // The isShowing check makes a tap on a closed dialog do nothing, and the icon is
        // re-enabled only after a real cancel.
        if (dialog.isShowing()) {
            dialog.cancel();
            transaction.FilterImageView.setClickable(true);
        }
    }
}
