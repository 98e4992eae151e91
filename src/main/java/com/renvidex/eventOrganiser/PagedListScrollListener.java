package com.renvidex.eventOrganiser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drives paging and the back-to-top card for PastEventsFragment's list. Scrolling down near the
 * end loads the next page; any other scroll shows or hides the card. It reads and writes the
 * fragment's layoutManager, counters and hasMore flag directly.
 */
class PagedListScrollListener extends RecyclerView.OnScrollListener {
    final PastEventsFragment fragment;

    PagedListScrollListener(PastEventsFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            fragment.visibleCount = fragment.layoutManager.getChildCount();
            fragment.lastPosition = fragment.layoutManager.getItemCount();
            fragment.itemCount = fragment.layoutManager.findFirstVisibleItemPosition();
            // itemCount holds the first visible position and lastPosition holds the total count.
            // Example: 6 visible, first visible 14, 20 items gives 6 + 14 = 20 ≥ 20, so the next
            // page loads.
            if(fragment.hasMore && ((fragment.visibleCount + fragment.itemCount) >= fragment.lastPosition)) {
                // Cleared before loading so further scroll events cannot request the same page
                // again; paging resumes only after hasMore is set true again.
                fragment.hasMore=false;
                fragment.loadNextPage();
            }
        } else {
            // The card shows when the last visible position is above 4 and hides only when the first visible position is 0; for values 1 to 4
            // it keeps its current visibility.
            if (fragment.layoutManager.findLastVisibleItemPosition() > 4) {
                fragment.backToTopCard.setVisibility(View.VISIBLE);
            } else {
                if (fragment.layoutManager.findFirstVisibleItemPosition() == 0) {
                    fragment.backToTopCard.setVisibility(View.GONE);
                }
            }
        }
    }
}
