/*
 * Pull-to-refresh handler that reloads availability on the held DestinationAvailability, passing
 * true, whereas the retry button passes false.
 */
package com.renvidex.destinations;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class AvailabilityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final DestinationAvailability availability;

    AvailabilityRefreshListener(DestinationAvailability availability) { this.availability = availability; }

    @Override
    public void onRefresh() {
        this.availability.loadAvailability(true);
    }
}
