/*
 * Spinner listener that turns the chosen status label into the owner's orderStatus filter and
 * reloads the transaction list from the beginning.
 */
package com.renvidex.eventOrganiser;

import android.view.View;
import android.widget.AdapterView;

class AllTransactionStatusListener implements AdapterView.OnItemSelectedListener {
    final AllTransaction owner;

    AllTransactionStatusListener(AllTransaction ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Matching ignores case, so "Refunded" or "SETTLED" become lowercase "refunded" or
        // "settled". Any other label sets orderStatus to the empty string.
        String option = adapterView.getItemAtPosition(position).toString();
        if (option.equalsIgnoreCase("refunded")) {
            owner.orderStatus = "refunded";
        } else if (option.equalsIgnoreCase("Settled")) {
            owner.orderStatus = "settled";
        } else
            owner.orderStatus = "";

        // onSuccess appends, so a new status starts from an empty list at offset 0.
        owner.startOffset = "0";
        owner.transactions.clear();
        owner.adapter.notifyDataSetChanged();
        owner.fetchTransactions(true, true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
