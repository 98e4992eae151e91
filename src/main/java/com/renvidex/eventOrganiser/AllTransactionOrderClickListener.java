/*
 * Click handler for one transaction row. It reads the row at the position captured at construction
 * from the adapter's list and passes that row's order id, as text with an empty second argument,
 * to the adapter's result listener.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

import com.renvidex.model.dashboard.AllTransactionModelNew;

class AllTransactionOrderClickListener implements View.OnClickListener {
    final TransactionListAdapter2 adapter;
    final int position;

    AllTransactionOrderClickListener(TransactionListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.clickListener.onResult(String.valueOf(((AllTransactionModelNew.Data) adapter.transactions.get(position)).getOrderid()), "");
    }
}
