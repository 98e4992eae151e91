/*
 * Dialog dismiss listener that keeps a reference to the event transaction screen it was created
 * for.
 */
package com.renvidex.eventOrganiser;

import android.content.DialogInterface;

class TransactionDismissListener implements DialogInterface.OnDismissListener {
    final EventTransaction transaction;

    TransactionDismissListener(EventTransaction trans) {
        transaction = trans;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
