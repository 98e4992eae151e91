/*
 * Click handler that hands the click straight to the owning EventTransaction screen's
 * showFilterDialog.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class EventTransactionFilterDialogClickListener implements View.OnClickListener {
    final EventTransaction owner;

    EventTransactionFilterDialogClickListener(EventTransaction ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onClick(View v) {
        owner.showFilterDialog();
    }
}
