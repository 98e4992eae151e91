package com.renvidex.utils;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Second step of AppUtils.scrollToView, run after layout: scrolls so the view's top is visible.
 */
class ScrollToViewRunnable implements Runnable {

    final NestedScrollView scrollViewParent;
    final View view;

    ScrollToViewRunnable(NestedScrollView scrollViewParent, View view) {
        this.scrollViewParent = scrollViewParent;
        this.view = view;
    }

    @Override
    public void run() {
        int top = 0;
        View child = view;
        // The view's offset inside the scroll view's content, summed up through its parents.
        while (child != null && child != scrollViewParent) {
            top += child.getTop();
            if (!(child.getParent() instanceof View)) {
                break;
            }
            child = (View) child.getParent();
        }
        View content = scrollViewParent.getChildAt(0);
        if (content != null && child == scrollViewParent) {
            top -= content.getTop();
        }
        scrollViewParent.smoothScrollTo(0, top);
    }
}
