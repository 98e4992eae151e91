/*
 * Resets the event transaction filter by closing the dialog, clearing the loaded rows, zeroing the
 * start index and flagging a scroll reset.
 */
package com.renvidex.eventOrganiser;

import android.app.AlertDialog;
import android.view.View;

class TransactionResetClickListener implements View.OnClickListener {
    final EventTransaction transaction;
    final AlertDialog dialog;

    TransactionResetClickListener(EventTransaction trans, AlertDialog dg) {
        transaction = trans;
        dialog = dg;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        transaction.startIndex = "0";
        transaction.transactions.clear();
        transaction.adapter.notifyDataSetChanged();
        transaction.resetScroll = true;
        // The fetch comes last, so it sees the zeroed start index and the empty list.
        transaction.fetchTransactions(true);
    }
}
