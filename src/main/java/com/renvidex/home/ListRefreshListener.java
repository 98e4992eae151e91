/*
 * Pull-to-refresh handler that makes EventListAgainNew reload its events with true, while
 * RetryClickListener passes false.
 */
package com.renvidex.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final EventListAgainNew list;

    ListRefreshListener(EventListAgainNew list) {
        this.list = list;
    }

    @Override
    public void onRefresh() {
        list.reloadEvents(true);
    }
}
