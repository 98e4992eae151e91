/*
 * Click handler that asks the event transaction screen to load its next page of results.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class EventTransactionClickListener implements View.OnClickListener {
    final EventTransaction transaction;

    EventTransactionClickListener(EventTransaction trans) {
        transaction = trans;
    }

    @Override
    public void onClick(View view) {
        transaction.loadNextPage();
    }
}
