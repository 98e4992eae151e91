/*
 * Retries loading media when the retry control is tapped.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class ProgressRetryClickListener implements View.OnClickListener {
    final OrganiserVideoFragment owner;

    ProgressRetryClickListener(OrganiserVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Exceptions from loadMedia are only printed, so a failing retry leaves the current screen
        // as it is.
        try {
            owner.loadMedia();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
