/*
 * Dialog button handler for the all-transactions screen that dismisses the dialog delivering the
 * click, whatever the button index.
 */
package com.renvidex.eventOrganiser;

import android.content.DialogInterface;

class AllTransactionDialogDismissListener implements DialogInterface.OnClickListener {
    final AllTransaction transaction;

    AllTransactionDialogDismissListener(AllTransaction trans) {
        transaction = trans;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
