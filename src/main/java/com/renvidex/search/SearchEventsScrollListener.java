/*
 * Shows or hides the back-to-top card on a SearchEvents list by comparing the first visible item
 * with the one saved in scrollPosition on the previous scroll.
 */
package com.renvidex.search;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll listener used to show or hide the back to top card
 */
class SearchEventsScrollListener implements AbsListView.OnScrollListener {

    final SearchEvents events;

    SearchEventsScrollListener(SearchEvents searchEvents) {
        events = searchEvents;
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //Not using anywhere
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Moving up, where the first item is lower than before, while the last visible position is
        // past 5 shows the card; reaching the top hides it.
        if ((events.scrollPosition > firstVisibleItem) &&
                (view.getLastVisiblePosition() > 5)) {
            events.backToTopCard.setVisibility(View.VISIBLE);
        } else if (view.getFirstVisiblePosition() == 0) {
            events.backToTopCard.setVisibility(View.GONE);
        }
        events.scrollPosition = firstVisibleItem;
    }
}
