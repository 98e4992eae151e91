/*
 * Click handler that opens the filter dialog of the all-transactions screen it was built with.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class AllTransactionClickListener implements View.OnClickListener {
    final AllTransaction transaction;

    AllTransactionClickListener(AllTransaction trans) {
        transaction = trans;
    }

    @Override
    public void onClick(View view) {
        transaction.showFilterDialog();
    }
}
