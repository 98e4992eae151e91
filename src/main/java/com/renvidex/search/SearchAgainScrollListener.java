/*
 * Drives paging and the floating controls as the SearchEventsAgain list scrolls. Swipe refresh is
 * enabled only while the first child's top is not above the list. Scrolling down may request the
 * next page and hides the filter menu and its count. Scrolling up shows the back-to-top card past
 * item 4 and restores the menu.
 */
package com.renvidex.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.utils.SessionUtils;

/**
 * Scroll listener used to trigger events load more scheme
 */
class SearchAgainScrollListener extends RecyclerView.OnScrollListener {

    final SearchEventsAgain events;

    SearchAgainScrollListener(SearchEventsAgain searchEvents) {
        events = searchEvents;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A null or empty list counts as being at the top, so refresh stays enabled.
        int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
        events.refreshLayout.setEnabled(topRowVerticalPosition >= 0);
        if (dy > 0) {
            events.maxCount = events.layoutManager.getChildCount();
            events.totalCount  = events.layoutManager.getItemCount();
            events.lastCount = events.layoutManager.findFirstVisibleItemPosition();

            if (events.hasMoreEvents) {
                // The next page loads once the visible rows reach the end, e.g. 8 visible from
                // position 12 of 20 items gives 20 >= 20. hasMoreEvents is cleared first, so
                // further scrolls start no second load until something sets it true again.
                if (events.maxCount + events.lastCount >= events.totalCount) {
                    events.hasMoreEvents = false;
                    events.loadNextPage(events.searchQuery, events.location, events.offers);
                }
            }
            if (!events.filterMenu.isMenuButtonHidden()) {
                events.filterMenu.hideMenuButton(true);
                events.filterCountView.setVisibility(View.GONE);
            }
        } else {
            // When the first visible position is between 1 and 4, the card keeps its current
            // visibility.
            if (events.layoutManager.findFirstCompletelyVisibleItemPosition() > 4) {
                events.backToTopCard.setVisibility(View.VISIBLE);
            } else if (events.layoutManager.findFirstVisibleItemPosition() == 0) {
                events.backToTopCard.setVisibility(View.GONE);
            }

            if (events.filterMenu.isMenuButtonHidden()) {
                events.filterMenu.showMenuButton(true);
                // The count badge returns only when the basic or the extra filter list is
                // non-empty.
                if ((SessionUtils.getSelectedFilters() != null && SessionUtils.getSelectedFilters().size() > 0) ||
                        (SessionUtils.getSelectedExtraFilters() != null && SessionUtils.getSelectedExtraFilters().size() > 0))
                    events.filterCountView.setVisibility(View.VISIBLE);
            }
        }
    }
}
