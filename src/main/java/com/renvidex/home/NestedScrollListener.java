/*
 * Scroll listener for the details fragment with two jobs. On any vertical scroll, if bookButton
 * exists, it collapses the bottom sheet when the coupon field has focus, and otherwise calls
 * updateBottomSheet(null, false). When a downward scroll reaches the end of the content and
 * hasMorePages is set, it loads the next page of the current category.
 */
package com.renvidex.home;

import androidx.core.widget.NestedScrollView;

class NestedScrollListener implements NestedScrollView.OnScrollChangeListener {
    final EventDetailsFrag frag;

    NestedScrollListener(EventDetailsFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > oldScrollY) {
            if (frag.bookButton != null) {
                // 4: collapse the bottom sheet
                if (frag.couponEditText != null && frag.couponEditText.hasFocus())
                    frag.bottomSheetBehavior.setState(4);
                else
                    frag.updateBottomSheet(null, false);
            }
        }
        // The furthest scroll position is the last child's measured height minus the view's
        // height; for example, content 2400 tall in an 1800 view ends at 600.
        if (v.getChildAt(v.getChildCount() - 1) != null) {
            if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                    scrollY > oldScrollY) {
                if (frag.layoutManager != null) {
                    // firstVisibleItem gets the count of attached child views and
                    // selectedShowIndex the first visible position. Their sum reaching
                    // totalItemCount means the last item is on screen; for example, 5 children
                    // from position 15 with 20 items gives 20 >= 20.
                    frag.firstVisibleItem = frag.layoutManager.getChildCount();
                    frag.totalItemCount = frag.layoutManager.getItemCount();
                    frag.selectedShowIndex = frag.layoutManager.findFirstVisibleItemPosition();

                    if (frag.hasMorePages) {
                        if (frag.firstVisibleItem + frag.selectedShowIndex >= frag.totalItemCount) {
                            // categoryIndex must be a valid index into categoryKeys; the key at
                            // that index names the category to page.
                            frag.loadCategory(frag.categoryKeys.get(frag.categoryIndex));
                        }
                    }
                }
            }
        }
        // Scrolling up updates the bottom sheet the same way as scrolling down; a scroll with no
        // vertical change does neither.
        if (scrollY < oldScrollY) {
            if (frag.bookButton != null) {
                if (frag.couponEditText != null && frag.couponEditText.hasFocus())
                    frag.bottomSheetBehavior.setState(4);
                else
                    frag.updateBottomSheet(null, false);
            }
        }
    }
}
