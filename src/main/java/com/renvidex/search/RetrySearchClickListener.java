/*
 * Reloads the first page of search results on click, reusing the query, location and offers that
 * SearchEventsAgain already holds; any exception is printed and swallowed.
 */
package com.renvidex.search;

import android.view.View;

/**
 * Listener that reloads the search results when clicked.
 */
class RetrySearchClickListener implements View.OnClickListener {

    final SearchEventsAgain events;

    RetrySearchClickListener(SearchEventsAgain searchEvents) {
        events = searchEvents;
    }

    @Override
    public void onClick(View view) {
        try {
            events.loadFirstPage(events.searchQuery, events.location, events.offers);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
