/*
 * Search button handler. For non-blank search text it restarts paging at offset 0, empties the
 * shown list and fetches again; for blank text it only shows a toast asking for keywords.
 */
package com.renvidex.eventOrganiser;

import android.view.View;
import android.widget.Toast;

class AllTransactionSearchClickListener implements View.OnClickListener {
    final AllTransaction owner;

    AllTransactionSearchClickListener(AllTransaction ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onClick(View v) {
        // Text made only of spaces counts as blank, because it is trimmed before the comparison.
        if (!owner.searchText.trim().equalsIgnoreCase("")) {
            owner.startOffset = "0";
            if (!owner.searchText.isEmpty()) {
                owner.transactions.clear();
                owner.adapter.notifyDataSetChanged();
            }

            owner.fetchTransactions(true, true);
        } else {
            Toast.makeText(owner, "Please enter search keywords", Toast.LENGTH_LONG).show();
        }
    }
}
