/*
 * Opens EventDetailsViewPager for a tapped search result. It sends the list currently shown
 * together with the location, category, date filter, previous sort and query. In more-events mode
 * it sends moreEvents; otherwise it sends searchedEvents.
 */
package com.renvidex.search;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.adapters.SearchEventsAdapter;
import com.renvidex.home.EventDetailsViewPager;

/**
 * Listener triggered upon items clicked
 */
class SearchAgainItemClickListener implements SearchEventsAdapter.OnItemClickListener {

    final SearchEventsAgain events;

    SearchAgainItemClickListener(SearchEventsAgain searchEvents) {
        events = searchEvents;
    }

    @Override
    public void onItemClick(int itemPosition, View view) {
        // The two branches differ only in the list sent and its extra key, eventArrayList versus
        // moreEventArrayList; every other extra is the same.
        if (!events.inMoreEventsMode) {
            Intent intent = new Intent(events, EventDetailsViewPager.class);
            intent.putParcelableArrayListExtra("eventArrayList", events.searchedEvents);
            intent.putExtra("countryName", events.location);
            intent.putExtra("categoryName", events.categoryFilter);
            intent.putExtra("dateFilter", events.eventDates);
            // previousSortBy is sent here rather than sortBy.
            intent.putExtra("sortBy", events.previousSortBy);
            // The adapter position is shifted down by one before it is sent, e.g. a tap at adapter
            // position 3 is sent as 2.
            intent.putExtra("position", itemPosition - 1);
            intent.putExtra("clickedFrom", "search");
            intent.putExtra("searched_keyword", events.searchQuery);
            events.startActivity(intent);
            events.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } else {
            Intent intent = new Intent(events, EventDetailsViewPager.class);
            intent.putParcelableArrayListExtra("moreEventArrayList", events.moreEvents);
            intent.putExtra("countryName", events.location);
            intent.putExtra("categoryName", events.categoryFilter);
            intent.putExtra("dateFilter", events.eventDates);
            intent.putExtra("sortBy", events.previousSortBy);
            intent.putExtra("position", itemPosition - 1);
            intent.putExtra("clickedFrom", "search");
            intent.putExtra("searched_keyword", events.searchQuery);
            events.startActivity(intent);
            events.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
    }
}
