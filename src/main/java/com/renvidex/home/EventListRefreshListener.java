/*
 * Forwards a swipe-to-refresh gesture to EventListAgain.loadEvents with true; the filter buttons
 * call the same method with false.
 */
package com.renvidex.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class EventListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final EventListAgain listAgain;

    EventListRefreshListener(EventListAgain eventListAgain) {
        this.listAgain = eventListAgain;
    }

    @Override
    public void onRefresh() {
        listAgain.loadEvents(true);
    }
}
