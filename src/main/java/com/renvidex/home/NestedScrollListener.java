package com.renvidex.home;

import androidx.core.widget.NestedScrollView;

class NestedScrollListener implements NestedScrollView.b_2 {
    final EventDetailsFrag frag;

    NestedScrollListener(EventDetailsFrag frag) {
        this.frag = frag;
    }

    @Override
    public void a(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > oldScrollY) {
            if (frag.bookButton != null) {
                // 4: collapse the bottom sheet
                if (frag.couponEditText != null && frag.couponEditText.hasFocus())
                    frag.bottomSheetBehavior.d(4);
                else
                    frag.revealTicketBookButton(null, false);
            }
        }
        if (v.getChildAt(v.getChildCount() - 1) != null) {
            if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                    scrollY > oldScrollY) {
                if (frag.layoutManager != null) {
                    frag.firstVisibleItem = frag.layoutManager.e();
                    frag.totalItemCount = frag.layoutManager.j();
                    frag.selectedShowIndex = frag.layoutManager.I();

                    if (frag.hasMorePages) {
                        if (frag.firstVisibleItem + frag.selectedShowIndex >= frag.totalItemCount) {
                            frag.loadMoreEvents(frag.categoryKeys.get(frag.categoryIndex));
                        }
                    }
                }
            }
        }
        if (scrollY < oldScrollY) {
            if (frag.bookButton != null) {
                if (frag.couponEditText != null && frag.couponEditText.hasFocus())
                    frag.bottomSheetBehavior.d(4);
                else
                    frag.revealTicketBookButton(null, false);
            }
        }
    }
}
