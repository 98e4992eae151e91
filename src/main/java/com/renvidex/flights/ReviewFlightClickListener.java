/*
 * On click, loads the itinerary for the activity's uniqueId and prints any exception instead of
 * letting it escape the click handler.
 */
package com.renvidex.flights;

import android.view.View;

class ReviewFlightClickListener implements View.OnClickListener {

    private final ReviewFlightDetailsActivity activity;

    ReviewFlightClickListener(ReviewFlightDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // uniqueId is read when the click happens, so the click uses the current value.
            activity.loadItinerary(activity.uniqueId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
