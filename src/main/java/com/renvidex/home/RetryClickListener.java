/*
 * Retry click that reloads EventListAgainNew's events with false, printing and swallowing any
 * exception so the tap cannot crash the activity.
 */
package com.renvidex.home;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final EventListAgainNew activity;

    RetryClickListener(EventListAgainNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.reloadEvents(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
