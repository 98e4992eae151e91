package com.renvidex.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class HomeScrollListener extends RecyclerView.OnScrollListener {

    final HomeScreenFrag frag;

    HomeScrollListener(HomeScreenFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        try {
            // Guarded because getChildAt(0) gives no row when nothing is attached.
            int topRowVerticalPosition =
                    (recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
            // Pull-to-refresh is enabled only while the top row is fully in view.
            frag.swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            if (dy > 0) // Scrolling down
            {
                // Records a downward scroll; the upward branch below reads this flag.
                frag.pendingRefresh = true;
                frag.failedAttempts = frag.linearLayoutManager.getChildCount();
                frag.emptyPageCount = frag.linearLayoutManager.getItemCount();
                frag.pendingRequests = frag.linearLayoutManager.findFirstVisibleItemPosition();
                if (frag.endReached && !frag.isLoading) {
                    // Requests the current section when the first two counts together reach the
                    // third, e.g. 5 + 15 >= 20.
                    if ((frag.failedAttempts + frag.pendingRequests) >= frag.emptyPageCount)
                        frag.requestSectionData(frag.sectionTitles.get(frag.currentIndex));
                } else if (frag.allPagesLoaded) {
                    if (!frag.isLoading && (frag.failedAttempts + frag.pendingRequests) >= frag.emptyPageCount) {
                        // Once allPagesLoaded is set, further scrolling requests the "Events All
                        // List" section.
                        frag.requestSectionData("Events All List");
                    }
                }
            } else if (!frag.pendingRefresh || frag.linearLayoutManager.findLastVisibleItemPosition() != frag.sections.size() - 1 ||
                    frag.sections.size() <= 2) // Scrolling up, unless the last section is on the top
            {
                // Shown when the last visible position exceeds 4 and hidden only when the first visible one is 0. In between, the
                // visibility is left unchanged.
                if (frag.linearLayoutManager.findLastVisibleItemPosition() > 4)
                    frag.back_to_top_home.setVisibility(View.VISIBLE);
                else if (frag.linearLayoutManager.findFirstVisibleItemPosition() == 0)
                    frag.back_to_top_home.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
