/*
 * Drives paging and the floating controls of the EventListAgain list from scroll events. Scrolling
 * down requests the next page once the last item is on screen and hides the filter menu. Scrolling
 * up, or a zero dy, shows a back-to-top card deep in the list, hides it at the top, and restores
 * the filter menu and its count badge.
 */
package com.renvidex.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.utils.SessionUtils;

class EventListScrollListener extends RecyclerView.OnScrollListener {
    final EventListAgain listAgain;

    EventListScrollListener(EventListAgain eventListAgain) {
        this.listAgain = eventListAgain;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        // Top of the first attached child in pixels; a null or empty view counts as 0, which keeps
        // refresh enabled.
        int firstVisibleChildView = view != null && view.getChildCount() != 0 ? view.getChildAt(0).getTop() : 0;

        // Pull-to-refresh is only allowed while the list is at its top
        listAgain.swipeRefresh.setEnabled((firstVisibleChildView >= 0));


        if (dy > 0) {
            listAgain.visibleItemCount = listAgain.layoutManager.getChildCount();
            listAgain.totalItemCount = listAgain.layoutManager.getItemCount();
            listAgain.firstVisibleItem = listAgain.layoutManager.findFirstVisibleItemPosition();

            // Near the end of the list: request the next page for the current listing type
            if (listAgain.hasMoreEvents) {
                // Example: 5 visible items starting at position 15, with 20 items in total, give
                // 20 >= 20, so the next page is requested.
                if ((listAgain.visibleItemCount + listAgain.firstVisibleItem) >= listAgain.totalItemCount) {
                    // Cleared first so that later scroll ticks skip this block until hasMoreEvents
                    // is true again, avoiding duplicate page requests.
                    listAgain.hasMoreEvents = false;
                    String type = "";
                    // The listing type is read back from the label text that
                    // FilterFabClickListener writes; if nothing matches, an empty type is passed.
                    if (listAgain.popularLabel.getText().toString().contains("Trending Events")) {
                        type = "trending";
                    } else if (listAgain.popularLabel.getText().toString().contains("Upcoming Events")) {
                        type = "upcoming";
                    } else if (listAgain.popularLabel.getText().toString().contains("Recently Added Events")) {
                        type = "recently-added";
                    }
                    listAgain.loadNextPage(type);
                }
            }

            if (!listAgain.filterMenu.isMenuButtonHidden()) {
                listAgain.filterMenu.hideMenuButton(true);
                listAgain.filterCountView.setVisibility(View.GONE);
            }

        } else {
            // The card appears once index 5 or beyond is the first fully visible item. Between
            // that point and the very top, the card keeps its previous visibility.
            if (listAgain.layoutManager.findFirstCompletelyVisibleItemPosition() > 4) {
                listAgain.backToTopCard.setVisibility(View.VISIBLE);
            } else if (listAgain.layoutManager.findFirstVisibleItemPosition() == 0) {
                listAgain.backToTopCard.setVisibility(View.GONE);
            }

            if (listAgain.filterMenu.isMenuButtonHidden()) {
                listAgain.filterMenu.showMenuButton(true);
                if ((SessionUtils.getSelectedFilters() != null && SessionUtils.getSelectedFilters().size() > 0)
                        || (SessionUtils.getSelectedSubFilters() != null && SessionUtils.getSelectedSubFilters().size() > 0)) {
                    listAgain.filterCountView.setVisibility(View.VISIBLE);
                }

            }

        }


    }
}
