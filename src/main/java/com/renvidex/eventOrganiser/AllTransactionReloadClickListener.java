/*
 * Click handler that hands the click straight to the owning AllTransaction screen's to-date
 * picker.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class AllTransactionReloadClickListener implements View.OnClickListener {
    final AllTransaction owner;

    AllTransactionReloadClickListener(AllTransaction ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onClick(View v) {
        owner.showToDatePicker();
    }
}
