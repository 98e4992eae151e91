/*
 * Receives a sort value and a category name and shows the refresh spinner. It stores both on
 * CategoryEventsFragment, records the sort value as the search keyword, and clears the category
 * list in the shared search state. It then refetches events with true and the fragment's current
 * dates.
 */
package com.renvidex.home;

import java.util.ArrayList;

import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.PairListener;

class LocationSelectedListener implements PairListener {
    final CategoryEventsFragment listFrag;

    LocationSelectedListener(CategoryEventsFragment categoryEventsFragment) {
        this.listFrag = categoryEventsFragment;
    }

    @Override
    public void onResult(String sortBy, String categoryName) {
        listFrag.swipeRefresh.setRefreshing(true);
        listFrag.sortBy = sortBy;
        listFrag.categoryName = categoryName;
        SearchFilterState.getInstance().setSearchKeyword(sortBy);
        SearchFilterState.getInstance().setCategoryList((ArrayList) null);
        listFrag.fetchEvents(true, categoryName, sortBy, listFrag.eventDates);
    }
}
