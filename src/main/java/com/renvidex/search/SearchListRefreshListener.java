/*
 * Reruns the search on swipe to refresh, rewriting the location the same way as the click
 * listener: a, b becomes b--a, a comma with no following space keeps the location whole, and
 * spaced names are dashed and saved back into location.
 */
package com.renvidex.search;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Listener triggered upon swipe to refresh
 */
class SearchListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final SearchEventsList eventsList;

    SearchListRefreshListener(SearchEventsList searchEventsList) {
        eventsList = searchEventsList;
    }

    @Override
    public void onRefresh() {
        // location must be non-null, because contains is called on it with no exception handling
        // around this method.
        if (eventsList.location.contains(",")) {
            String[] locations = eventsList.location.split(", ");
            try {
                eventsList.loadSearchPage(eventsList.searchInput.getText().toString(), locations[1] + "--" + locations[0]);
            } catch (IndexOutOfBoundsException e) {
                eventsList.loadSearchPage(eventsList.searchInput.getText().toString(), locations[0]);
            }
        } else {
            if (eventsList.location.trim().contains(" ")) {
                // Trimming happens first, then each remaining space becomes one dash, e.g. " a b "
                // gives a-b.
                eventsList.location = eventsList.location.trim().replace(" ", "-");
                eventsList.loadSearchPage(eventsList.searchInput.getText().toString(), eventsList.location);
            } else {
                eventsList.loadSearchPage(eventsList.searchInput.getText().toString(), eventsList.location);
            }
        }
    }
}
