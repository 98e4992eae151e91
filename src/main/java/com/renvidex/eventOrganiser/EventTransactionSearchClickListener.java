/*
 * Search button handler. For non-blank text it resets startIndex to 0, empties the shown list,
 * sets resetScroll and fetches again; for blank text it only shows a toast asking for keywords.
 */
package com.renvidex.eventOrganiser;

import android.view.View;
import android.widget.Toast;

class EventTransactionSearchClickListener implements View.OnClickListener {
    final EventTransaction owner;

    EventTransactionSearchClickListener(EventTransaction ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onClick(View v) {
        // Text made only of spaces counts as blank, because it is trimmed before the comparison.
        if (!owner.searchText.trim().equalsIgnoreCase("")) {
            owner.startIndex = "0";
            if (!owner.searchText.isEmpty()) {
                owner.transactions.clear();
                owner.adapter.notifyDataSetChanged();
            }

            owner.resetScroll = true;
            owner.fetchTransactions(true);
        } else {
            Toast.makeText(owner, "Please enter search keywords", Toast.LENGTH_LONG).show();
        }
    }
}
