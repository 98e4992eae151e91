/*
 * Calls loadBookings on ExperiencesTicketsFragment when the view it is set on is clicked.
 */
package com.renvidex.myTickets;

import android.view.View;

class TicketsRetryListener implements View.OnClickListener {

    final ExperiencesTicketsFragment fragment;

    TicketsRetryListener(ExperiencesTicketsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any exception is printed instead of leaving the click handler.
        try {
            fragment.loadBookings();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
