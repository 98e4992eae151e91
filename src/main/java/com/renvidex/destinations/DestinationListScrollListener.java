/*
 * Reacts to list scrolling in AttractionsFragment by toggling pull-to-refresh, the bottom
 * navigation, the filter button and the back-to-top card, and by starting the next load when the
 * user nears the end. It writes straight into the fragment's fields. That makes loadingMore,
 * hasMore and the position counters state shared with the fragment's loading code.
 */
package com.renvidex.destinations;

import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.MainActivity;

class DestinationListScrollListener extends RecyclerView.OnScrollListener{
    final AttractionsFragment fragment;

    DestinationListScrollListener(AttractionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        try {
            int topRowVerticalPosition;
            if (recyclerView != null && recyclerView.getChildCount() != 0) {
                topRowVerticalPosition = recyclerView.getChildAt(0).getTop();
            } else {
                topRowVerticalPosition = 0;
            }

            // Refresh is enabled only when the first child's top is at or below the list's top
            // edge, that is, when the list is scrolled fully up; an empty list counts as being at
            // the top.
            this.fragment.swipeRefresh.setEnabled(topRowVerticalPosition >= 0);
            // A positive dy means downward scrolling; loadingMore set here later keeps the nav
            // hidden on an upward nudge at the last item of a list longer than 2.
            if (dy > 0) {
                this.fragment.loadingMore = true;
                ((MainActivity)this.fragment.getActivity()).setBottomNavVisible(false);
                this.fragment.filterFab.setVisibility(8);
                // Despite their names, totalPages holds the visible child count, lastPage the
                // adapter item count and pageSize the first visible position. Example: 6 visible
                // from position 14 of 20 gives 6 + 14 = 20 ≥ 20, so the next load starts.
                this.fragment.totalPages = this.fragment.layoutManager.getChildCount();
                this.fragment.lastPage = this.fragment.layoutManager.getItemCount();
                this.fragment.pageSize = this.fragment.layoutManager.findFirstVisibleItemPosition();
                if (this.fragment.hasMore && this.fragment.totalPages + this.fragment.pageSize >= this.fragment.lastPage) {
                    // hasMore is cleared before loading so later scroll events cannot request the
                    // same load again; another load happens only after something sets it true.
                    this.fragment.hasMore = false;
                    this.fragment.loadDestinations(false);
                }
            } else if (this.fragment.loadingMore && this.fragment.layoutManager.findLastVisibleItemPosition() == this.fragment.tripList.size() - 1 && this.fragment.tripList.size() > 2) {
                ((MainActivity)this.fragment.getActivity()).setBottomNavVisible(false);
            } else {
                ((MainActivity)this.fragment.getActivity()).setBottomNavVisible(true);
                this.fragment.filterFab.setVisibility(0);
                // The back-to-top card shows past 5 and hides when the first visible position is 0. Otherwise its
                // visibility is left unchanged.
                if (this.fragment.layoutManager.findLastVisibleItemPosition() > 5) {
                    this.fragment.backToTopCard.setVisibility(0);
                } else if (this.fragment.layoutManager.findFirstVisibleItemPosition() == 0) {
                    this.fragment.backToTopCard.setVisibility(8);
                }
            }

        } catch (Exception e) {
            // Failures such as a null activity after detaching are printed rather than thrown from
            // the scroll callback.
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
