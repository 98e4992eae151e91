/*
 * Restarts the upcoming-events list from page 1 when the retry view is tapped.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class UpcomingRetryClickListener implements View.OnClickListener {
    final UpcomingEventsFragment fragment;

    UpcomingRetryClickListener(UpcomingEventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Exceptions from the reload are only printed, so a failed retry does not end the tap
        // handler with an error.
        try {
            fragment.reloadFirstPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
