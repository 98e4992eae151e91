/*
 * Closes the activity's fareRulesDialog on click; that field must be set before this listener
 * fires, or the call fails.
 */
package com.renvidex.flights;

import android.view.View;

class ReviewDismissClickListener implements View.OnClickListener{
    final ReviewFlightDetailsActivity activity;

    ReviewDismissClickListener(ReviewFlightDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fareRulesDialog.dismiss();
    }
}
