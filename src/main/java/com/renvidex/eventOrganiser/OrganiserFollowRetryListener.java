/*
 * Tap-to-retry handler that runs the fragment's follow-data load again and prints any exception it
 * throws, so the exception does not propagate out of the click handler.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class OrganiserFollowRetryListener implements View.OnClickListener {
    final OrganiserFollowFragment fragment;

    OrganiserFollowRetryListener(OrganiserFollowFragment fragmentIn) {
        fragment = fragmentIn;
    }

    @Override
    public void onClick(View view) {
        try {
            fragment.loadFollowData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
