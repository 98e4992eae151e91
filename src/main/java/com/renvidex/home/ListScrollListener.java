/*
 * Scroll handling for EventListAgainNew. Refresh is allowed only at the top. Scrolling down loads
 * the next page and hides the filter menu and count. Scrolling up shows the menu again and toggles
 * the back-to-top view.
 */
package com.renvidex.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.utils.SessionUtils;

class ListScrollListener extends RecyclerView.OnScrollListener {

    final EventListAgainNew list;

    ListScrollListener(EventListAgainNew list) {
        this.list = list;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int topRowVerticalPosition =
                (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
        list.swipeRefresh.setEnabled(topRowVerticalPosition >= 0);
        if (dy > 0) {
            list.visibleItemCount = list.layoutManager.getChildCount();
            list.totalItemCount = list.layoutManager.getItemCount();
            list.firstVisibleItem = list.layoutManager.findFirstVisibleItemPosition();
            // For example, 5 visible from index 15 of 20 items gives 20 >= 20 and triggers the
            // load; hasMorePages is cleared first so further scrolling cannot repeat the request.
            if (list.hasMorePages && list.visibleItemCount + list.firstVisibleItem >= list.totalItemCount) {
                list.hasMorePages = false;
                String eventIntent;
                // The page type comes from the heading text: "Trending Events", "Upcoming Events"
                // and "Recently Added Events" map to their keys, and anything else maps to an
                // empty string.
                if (list.popularText.getText().toString().contains("Trending Events"))
                    eventIntent = "trending";
                else if (list.popularText.getText().toString().contains("Upcoming Events"))
                    eventIntent = "upcoming";
                else if (list.popularText.getText().toString().contains("Recently Added Events"))
                    eventIntent = "recently-added";
                else
                    eventIntent = "";
                list.loadNextPage(eventIntent);
            }
            if (!list.filterMenu.isMenuButtonHidden()) {
                list.filterMenu.hideMenuButton(true);
                list.filterCountText.setVisibility(View.GONE);
            }
        } else {
            // Shown once the first fully visible item is past index 4 and hidden again at the very
            // top; between the two it keeps its current state.
            if (list.layoutManager.findFirstCompletelyVisibleItemPosition() > 4)
                list.backToTop.setVisibility(View.VISIBLE);
            else if (list.layoutManager.findFirstVisibleItemPosition() == 0)
                list.backToTop.setVisibility(View.GONE);
            if (list.filterMenu.isMenuButtonHidden()) {
                list.filterMenu.showMenuButton(true);
                // The filter count badge comes back only when session category or date filters
                // exist.
                if ((SessionUtils.getCategoryFilters() != null && SessionUtils.getCategoryFilters().size() > 0)
                        || (SessionUtils.getDateFilters() != null && SessionUtils.getDateFilters().size() > 0)) {
                    list.filterCountText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
