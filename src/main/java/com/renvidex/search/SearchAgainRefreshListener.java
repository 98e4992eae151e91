/*
 * Reloads the first page of search results on swipe to refresh, reusing the query, location and
 * offers held by SearchEventsAgain.
 */
package com.renvidex.search;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Listener triggered upon swipe to refresh
 */
class SearchAgainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final SearchEventsAgain events;

    SearchAgainRefreshListener(SearchEventsAgain searchEvents) {
        events = searchEvents;
    }

    @Override
    public void onRefresh() {
        events.loadFirstPage(events.searchQuery, events.location, events.offers);
    }
}
