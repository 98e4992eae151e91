/*
 * Cancels the event transaction dialog on tap; the isShowing check makes a tap on a closed dialog
 * do nothing.
 */
package com.renvidex.eventOrganiser;

import android.app.AlertDialog;
import android.view.View;

class TransactionDialogCancelListener implements View.OnClickListener {
    final EventTransaction transaction;
    final AlertDialog dialog;

    TransactionDialogCancelListener(EventTransaction trans, AlertDialog dg) {
        transaction = trans;
        dialog = dg;
    }

    @Override
    public void onClick(View view) {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
