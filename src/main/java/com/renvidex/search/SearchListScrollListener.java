/*
 * Handles scrolling of the SearchEventsList results. Swipe refresh is enabled only while the list
 * is at its top. A downward scroll loads the next page once the visible rows reach the end and
 * hides the filter menu. An upward scroll shows the back-to-top card past item 4 and restores the
 * menu, with the filter count when filters are selected.
 */
package com.renvidex.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.utils.SessionUtils;

/**
 * Scroll listener that loads more results and toggles the filter menu
 */
class SearchListScrollListener extends RecyclerView.OnScrollListener {

    final SearchEventsList eventsList;

    SearchListScrollListener(SearchEventsList searchEventsList) {
        eventsList = searchEventsList;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A null or empty list counts as being at the top, so refresh stays enabled.
        int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
        eventsList.swipeRefresh.setEnabled(topRowVerticalPosition >= 0);
        if (dy > 0) {
            // pendingOffset gets the visible child count, pendingIndex the total item count and
            // pendingCount the first visible position.
            eventsList.pendingOffset = eventsList.layoutManager.getChildCount();
            eventsList.pendingIndex = eventsList.layoutManager.getItemCount();
            eventsList.pendingCount = eventsList.layoutManager.findFirstVisibleItemPosition();
            if (eventsList.hasMore) {
                // For example, 6 visible rows from position 14 of 20 items gives 20 >= 20 and
                // triggers a load. hasMore is cleared first, so later scroll events cannot start a
                // second load.
                if ((eventsList.pendingOffset + eventsList.pendingCount) >= eventsList.pendingIndex) {
                    eventsList.hasMore = false;
                    // The location is rewritten as in the click listener, a, b to b--a, so each
                    // page request uses the same location form.
                    if (eventsList.location.contains(",")) {
                        String []locations=eventsList.location.split(", ");
                        try {
                            eventsList.loadNextPage(eventsList.searchInput.getText().toString(), locations[1] + "--" + locations[0]);
                        } catch (IndexOutOfBoundsException e) {
                            eventsList.loadNextPage(eventsList.searchInput.getText().toString(), locations[0]);
                        }
                    } else {
                        if (eventsList.location.trim().contains(" ")) {
                            eventsList.location = eventsList.location.trim().replace(" ", "-");
                            eventsList.loadNextPage(eventsList.searchInput.getText().toString(), eventsList.location);
                        } else {
                            eventsList.loadNextPage(eventsList.searchInput.getText().toString(), eventsList.location);
                        }
                    }
                }
            }
            if (!eventsList.filterMenu.isMenuButtonHidden()) {
                eventsList.filterMenu.hideMenuButton(true);
                eventsList.filterCountText.setVisibility(View.GONE);
            }
        } else {
            // When the first visible position is between 1 and 4, the card keeps its current
            // visibility.
            if (eventsList.layoutManager.findFirstCompletelyVisibleItemPosition() > 4) {
                eventsList.backToTopCard.setVisibility(View.VISIBLE);
            } else if (eventsList.layoutManager.findFirstVisibleItemPosition() == 0) {
                eventsList.backToTopCard.setVisibility(View.GONE);
            }

            if (eventsList.filterMenu.isMenuButtonHidden()) {
                eventsList.filterMenu.showMenuButton(true);
                // The count text returns only when the basic or the extra filter list is
                // non-empty.
                if ((SessionUtils.getSelectedFilters() != null && SessionUtils.getSelectedFilters().size() > 0) ||
                        (SessionUtils.getSelectedExtraFilters() != null && SessionUtils.getSelectedExtraFilters().size() > 0))
                    eventsList.filterCountText.setVisibility(View.VISIBLE);
            }
        }
    }
}
