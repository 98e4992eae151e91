/*
 * Reloads the organiser's details when the refresh control is tapped.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class OrganiserRefreshClickListener implements View.OnClickListener {
    final EventOrganiserNew activity;

    OrganiserRefreshClickListener(EventOrganiserNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any exception from the reload is only printed, so a failed refresh never ends the tap
        // handler with an error.
        try {
            activity.loadOrganiserDetails(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
