/*
 * Starts the date-picking flow from the filter control, marking it as picking the created date
 * before showing the from-date picker.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class ApplyFilterClickListener implements View.OnClickListener {
    final EventManagmentActivity activity;

    ApplyFilterClickListener(EventManagmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before the picker opens, so it is already in place when the chosen date
        // comes back.
        activity.pickingCreatedDate = true;
        activity.showFromDatePicker();
    }
}
