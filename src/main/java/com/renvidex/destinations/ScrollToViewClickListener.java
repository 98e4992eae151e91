/*
 * Scrolls the travellers form's nested scroll view to the target view given at construction, not
 * to the view that was clicked.
 */
package com.renvidex.destinations;

import android.view.View;

import com.renvidex.utils.AppUtils;

class ScrollToViewClickListener implements View.OnClickListener {
    final TravellersInfoScreen screen;
    final View view;

    ScrollToViewClickListener(TravellersInfoScreen screen, View view) {
        this.screen = screen;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        AppUtils.scrollToView(this.screen.mNestedScrollView, this.view);
    }
}
