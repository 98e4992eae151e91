/*
 * Watches the app bar's collapse offset and tells HomeScreenFrag to show the toolbar search when
 * the bar is fully collapsed, and to show the logo again once it opens.
 */
package com.renvidex.home;

import com.google.android.material.appbar.AppBarLayout;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final HomeScreenFrag frag;
    int scrollRange = -1;
    boolean wasCollapsed = false;

    AppBarOffsetListener(HomeScreenFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The total scroll range is read once, on the first callback, and reused for every later
        // offset.
        if (scrollRange == -1) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }
        // verticalOffset runs from 0 down to minus the range, so with a range of 200 an offset of
        // -200 sums to 0, meaning fully collapsed.
        if (scrollRange + verticalOffset == 0) {
            wasCollapsed = true;
            frag.showToolbarSearch();
        } else if (wasCollapsed) {
            wasCollapsed = false;
            frag.showToolbarLogo();
        }
    }
}
