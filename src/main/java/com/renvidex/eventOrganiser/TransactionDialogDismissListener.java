/*
 * Dialog button handler for the event transaction screen that dismisses the dialog delivering the
 * click, whatever the button index.
 */
package com.renvidex.eventOrganiser;

import android.content.DialogInterface;

class TransactionDialogDismissListener implements DialogInterface.OnClickListener {
    final EventTransaction transaction;

    TransactionDialogDismissListener(EventTransaction trans) {
        transaction = trans;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
