/*
 * Opens the filter dialog when the filter icon is tapped.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final EventManagmentActivity activity;

    FilterClickListener(EventManagmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The icon stops taking taps before the dialog opens, so a second tap cannot open another
        // dialog until something makes it clickable again.
        activity.FilterImageView.setClickable(false);
        activity.showFilterDialog();
    }
}
