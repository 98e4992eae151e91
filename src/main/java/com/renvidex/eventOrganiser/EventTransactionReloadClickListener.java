/*
 * Click handler that hands the click straight to the owning EventTransaction screen's to-date
 * picker.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class EventTransactionReloadClickListener implements View.OnClickListener {
    final EventTransaction owner;

    EventTransactionReloadClickListener(EventTransaction ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onClick(View v) {
        owner.showToDatePicker();
    }
}
