/*
 * Opens the event details pager when a search result is tapped. It passes the list behind the
 * results and the current location, categories, date filter, sort, typed keyword and tapped
 * position. Which list is sent depends on the activity's moreMode flag.
 */
package com.renvidex.search;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.adapters.SearchedEventsAdapter;
import com.renvidex.home.EventDetailsViewPager;

class SearchResultClickListener implements SearchedEventsAdapter.ItemClickListener {

    final SearchEventsList activity;

    SearchResultClickListener(SearchEventsList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View v) {
        // Outside moreMode, the main search list is sent. If that list is null, the moreEvents
        // branch is tried instead. Nothing opens when both lists are null.
        if (!activity.moreMode && activity.searchedEvents != null) {
            Intent intent = new Intent(activity, EventDetailsViewPager.class);
            intent.putParcelableArrayListExtra("eventArrayList", activity.searchedEvents);
            intent.putExtra("countryName", activity.location);
            intent.putExtra("categoryName", activity.categories);
            intent.putExtra("dateFilter", activity.eventDates);
            intent.putExtra("sortBy", activity.lastSortBy);
            // The adapter position is reduced by one, e.g. tapping position 3 sends 2.
            intent.putExtra("position", position - 1);
            intent.putExtra("clickedFrom", "search");
            intent.putExtra("searched_keyword", activity.searchInput.getText().toString());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } else if (activity.moreEvents != null) {
            Intent intent = new Intent(activity, EventDetailsViewPager.class);
            // The extra key differs from the other branch, so the pager can tell which list it
            // received.
            intent.putParcelableArrayListExtra("moreEventArrayList", activity.moreEvents);
            intent.putExtra("countryName", activity.location);
            intent.putExtra("categoryName", activity.categories);
            intent.putExtra("dateFilter", activity.eventDates);
            intent.putExtra("sortBy", activity.lastSortBy);
            intent.putExtra("position", position - 1);
            intent.putExtra("clickedFrom", "search");
            intent.putExtra("searched_keyword", activity.searchInput.getText().toString());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
    }
}
