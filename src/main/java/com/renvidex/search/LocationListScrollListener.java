/*
 * Shows a back-to-top card while the user scrolls up a location list and hides it at the top. The
 * previous first visible item is kept in location.retryCount between callbacks.
 */
package com.renvidex.search;

import android.view.View;
import android.widget.AbsListView;

class LocationListScrollListener implements AbsListView.OnScrollListener {

    final SearchLocation location;

    LocationListScrollListener(SearchLocation location) {
        this.location = location;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scrolling up far enough shows the card, e.g. the first item moves from 8 to 7 while the
        // last visible is 12.
        if (location.retryCount > firstVisibleItem && view.getLastVisiblePosition() > 5) {
            location.backToTopCard.setVisibility(View.VISIBLE);
        } else if (view.getFirstVisiblePosition() == 0) {
            location.backToTopCard.setVisibility(View.GONE);
        }
        // Stored after the check so the next callback compares against this one.
        location.retryCount = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
