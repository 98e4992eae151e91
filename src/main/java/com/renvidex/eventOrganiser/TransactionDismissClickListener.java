/*
 * View click handler that dismisses the dialog it was built with, for the event transaction
 * screen, whatever view was tapped.
 */
package com.renvidex.eventOrganiser;

import android.app.Dialog;
import android.view.View;

class TransactionDismissClickListener implements View.OnClickListener {
    final EventTransaction transaction;
    final Dialog dialog;

    TransactionDismissClickListener(EventTransaction trans, Dialog dg) {
        transaction = trans;
        dialog = dg;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
