/*
 * On a click, clears the activity's pickingCreatedDate flag and then opens its from-date picker.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class EventManagementClickListener implements View.OnClickListener {
    final  EventManagmentActivity activity;

    EventManagementClickListener(EventManagmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is cleared first, so it is already false when showFromDatePicker runs.
        activity.pickingCreatedDate = false;
        activity.showFromDatePicker();
    }
}
