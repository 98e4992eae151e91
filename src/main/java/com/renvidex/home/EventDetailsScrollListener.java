/*
 * Reacts to vertical scrolling on the event details screen. Any up or down movement collapses or
 * refreshes the bottom sheet. Reaching the bottom while scrolling down may load the next page of
 * the current group's events. It reads the layout manager's counts into shared fields on
 * EventDetails, then calls loadEventList with the tab title at groupIndex.
 */
package com.renvidex.home;

import androidx.core.widget.NestedScrollView;

class EventDetailsScrollListener implements NestedScrollView.OnScrollChangeListener {

    final EventDetails details;

    EventDetailsScrollListener(EventDetails details) {
        this.details = details;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Up and down scrolls get the same bottom-sheet handling, but the coupon field with focus
        // sets the sheet state directly. Equal offsets skip both.
        if (scrollY > oldScrollY) {
            if (details.actionButton != null) {
                if (details.couponEditText != null && details.couponEditText.hasFocus()) {
                    details.bottomSheetBehavior.setState(4);
                } else
                    details.updateBottomSheet(null, false);
            }
        }
        // on scroll down event
        if (v.getChildAt(v.getChildCount() - 1) != null) {
            // The bottom is reached when scrollY is at least the last child's height minus the
            // viewport height; for example, 2000 - 800 means scrollY >= 1200.
            if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) && scrollY > oldScrollY) {
                if (details.listLayoutManager != null) {
                    details.viewCount = details.listLayoutManager.getChildCount();
                    details.pageCount = details.listLayoutManager.getItemCount();
                    details.shareCount = details.listLayoutManager.findFirstVisibleItemPosition();
                    if (details.canLoadMore) {
                        // Visible children plus the first visible position reaching the item count
                        // means the last item is in view, e.g. 5 + 15 >= 20.
                        if ((details.viewCount + details.shareCount) >= details.pageCount) {
                            details.loadEventList(details.tabTitles.get(details.groupIndex));
                        }
                    }
                }
            }
        }
        if (scrollY < oldScrollY) {
            if (details.actionButton != null) {
                if (details.couponEditText != null && details.couponEditText.hasFocus()) {
                    details.bottomSheetBehavior.setState(4);
                } else
                    details.updateBottomSheet(null, false);
            }
        }
    }
}
