/*
 * Click handler that opens the activity's fare rules dialog, reading fareRuleDetail at tap time,
 * so the dialog shows whatever HTML the latest itinerary bind produced.
 */
package com.renvidex.flights;

import android.view.View;

import com.renvidex.R;

class FareRulesClickListener implements View.OnClickListener {

    final ReviewFlightDetailsActivity activity;

    FareRulesClickListener(ReviewFlightDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
     activity.showFareRulesDialog(activity.fareRuleDetail, R.drawable.ic_error_white, false);
    }

}
