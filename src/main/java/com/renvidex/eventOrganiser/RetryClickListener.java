/*
 * Retry handler that resubmits the report through the organiser screen's submitReport, whatever
 * view was tapped.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final EventOrganiser organiser;

    RetryClickListener(EventOrganiser org) {
        organiser = org;
    }

    @Override
    public void onClick(View arg0) {
        organiser.submitReport();
    }
}
