/*
 * Click handler that hands the click straight to the owning EventTransaction screen's from-date
 * picker.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class EventTransactionRefreshClickListener implements View.OnClickListener {
    final EventTransaction owner;

    EventTransactionRefreshClickListener(EventTransaction ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onClick(View v) {
        owner.showFromDatePicker();
    }
}
