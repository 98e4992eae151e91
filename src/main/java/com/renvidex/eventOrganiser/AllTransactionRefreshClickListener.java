/*
 * Click handler that hands the click straight to the owning AllTransaction screen's from-date
 * picker.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class AllTransactionRefreshClickListener implements View.OnClickListener {
    final AllTransaction owner;

    AllTransactionRefreshClickListener(AllTransaction ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onClick(View v) {
        owner.showFromDatePicker();
    }
}
