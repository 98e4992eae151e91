/*
 * Resets the all-transactions filter by closing the dialog, clearing the loaded list and fetching
 * again from offset zero.
 */
package com.renvidex.eventOrganiser;

import android.app.AlertDialog;
import android.view.View;

class AllTransactionResetClickListener implements View.OnClickListener {
    final AllTransaction transaction;
    final AlertDialog dialog;

    AllTransactionResetClickListener(AllTransaction trans, AlertDialog dg) {
        transaction = trans;
        dialog = dg;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        transaction.startOffset = "0";
        transaction.transactions.clear();
        // The adapter is notified right after clearing, so removed rows leave the list before the
        // new fetch.
        transaction.adapter.notifyDataSetChanged();
        transaction.refreshRequested = true;
        transaction.FilterImageView.setClickable(true);
        // The fetch comes last, after offset, list and refresh flag are reset, so it starts from
        // that state.
        transaction.fetchTransactions(true, true);
    }
}
