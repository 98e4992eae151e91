/*
 * Pull-to-refresh on CategoryEventsFragment fetches events again, passing true together with the
 * fragment's current category, sort order and date filter.
 */
package com.renvidex.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class HomeRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {

    final CategoryEventsFragment owner;

    HomeRefreshListener2(CategoryEventsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.fetchEvents(true, owner.categoryName,
                owner.sortBy, owner.eventDates);
    }
}
