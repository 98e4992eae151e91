/*
 * Drives CategoryEventsFragment's scroll behaviour. Pull-to-refresh is enabled only at the top.
 * Scrolling down hides the fab and bottom navigation and requests the next page near the end.
 * Scrolling up brings them back and shows or hides the back-to-top card. The bottom navigation is
 * touched only when fromEventCategory is false, and the host activity must then be a MainActivity.
 */
package com.renvidex.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.MainActivity;

class HomeScrollListener2 extends RecyclerView.OnScrollListener {

    final CategoryEventsFragment owner;

    HomeScrollListener2(CategoryEventsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        try {
            // Top edge of the first laid-out child. It turns negative once that row slides above
            // the top, and it counts as 0 when no children exist, so refresh stays enabled.
            int topRowVerticalPosition =
                    (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
            owner.swipeRefresh.setEnabled(topRowVerticalPosition >= 0);
            if (dy > 0) {
                owner.refreshPending = true;
                if (!owner.fromEventCategory)
                    ((MainActivity) owner.getActivity()).setBottomNavVisible(false);
                if (owner.fab != null && owner.fab.getVisibility() == View.VISIBLE) owner.fab.hide();
                owner.sectionCount = owner.layoutManager.getChildCount();
                owner.columnCount = owner.layoutManager.getItemCount();
                owner.sectionIndex = owner.layoutManager.findFirstVisibleItemPosition();
                // Loads more once the last visible row reaches the end, e.g. 6 visible from index
                // 14 of 20 gives 20 >= 20. hasMore is cleared first, so one request runs until it
                // is set again.
                if (owner.hasMore && owner.sectionCount + owner.sectionIndex >= owner.columnCount) {
                    owner.hasMore = false;
                    owner.requestEvents(owner.sortBy);
                }
            } else {
                if (owner.fab != null && owner.fab.getVisibility() != View.VISIBLE) owner.fab.show();
                // After a downward scroll, when the last of more than two events is visible, the
                // bottom navigation follows the fab's visibility instead of always showing.
                if (owner.refreshPending && owner.layoutManager.findLastVisibleItemPosition() ==
                        owner.events.size() - 1 && owner.events.size() > 2) {
                    if (!owner.fromEventCategory)
                        ((MainActivity) owner.getActivity()).setBottomNavVisible(owner.fab.getVisibility() == View.VISIBLE);
                } else {
                    if (!owner.fromEventCategory) ((MainActivity) owner.getActivity()).setBottomNavVisible(true);
                    // Show the back-to-top card once scrolled past the first items, hide it again at the top.
                    if (owner.layoutManager.findLastVisibleItemPosition() > 4)
                        owner.backToTopCard.setVisibility(View.VISIBLE);
                    else if (owner.layoutManager.findFirstVisibleItemPosition() == 0)
                        owner.backToTopCard.setVisibility(View.GONE);
                }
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
