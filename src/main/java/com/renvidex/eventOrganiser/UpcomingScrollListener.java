/*
 * Drives paging and the back-to-top card of UpcomingEventsFragment from scroll events, writing the
 * fragment's counters and flag directly.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class UpcomingScrollListener extends RecyclerView.OnScrollListener {
    final UpcomingEventsFragment fragment;

    UpcomingScrollListener(UpcomingEventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls can request a page; other scrolls only toggle the back-to-top
        // card.
        if (dy > 0) {
            fragment.firstVisibleItem = fragment.layoutManager.getChildCount();
            fragment.totalItemCount = fragment.layoutManager.getItemCount();
            fragment.visibleItemCount = fragment.layoutManager.findFirstVisibleItemPosition();
            // Request the next page once the end of the list comes into view
            if (fragment.hasMoreEvents) {
                // The child count plus the first visible position is compared with the item count:
                // for example 6 children, first position 14 and 20 items gives 20 >= 20, so a load
                // starts.
                if ((fragment.firstVisibleItem + fragment.visibleItemCount) >= fragment.totalItemCount) {
                    // The flag is cleared before loading, so further scroll events cannot start a
                    // second request for the same page.
                    fragment.hasMoreEvents = false;
                    fragment.loadNextPage();
                }
            }
        } else if (fragment.layoutManager.findLastVisibleItemPosition() > 4) {
            fragment.backToTopCard.setVisibility(View.VISIBLE);
        } else if (fragment.layoutManager.findFirstVisibleItemPosition() == 0) {
            fragment.backToTopCard.setVisibility(View.GONE);
        }
    }
}
