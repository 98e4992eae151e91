/*
 * Reloads bookings in ExperiencesTicketsFragment when the user swipes its refresh layout down, by
 * calling loadBookings.
 */
package com.renvidex.myTickets;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class TicketsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ExperiencesTicketsFragment fragment;

    TicketsRefreshListener(ExperiencesTicketsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadBookings();
    }
}
