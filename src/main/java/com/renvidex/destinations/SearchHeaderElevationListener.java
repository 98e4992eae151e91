/*
 * Lifts a sticky header while it is pinned: on API 21 and up, where View.setElevation exists, the
 * header gets elevation 8 pixels in the STICKY state and 0 otherwise; older versions stay flat.
 */
package com.renvidex.destinations;

import android.os.Build;
import android.view.View;

import com.renvidex.views.stickyHeaders.StickyHeaderLayoutManager;

class SearchHeaderElevationListener implements StickyHeaderLayoutManager.OnHeaderStateChangeListener {
    final DestinationSearchScreen screen;

    SearchHeaderElevationListener(DestinationSearchScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onHeaderStateChanged(int adapterPosition, View header, StickyHeaderLayoutManager.HeaderState previousState, StickyHeaderLayoutManager.HeaderState state) {
        if (Build.VERSION.SDK_INT >= 21) {
            header.setElevation(state == StickyHeaderLayoutManager.HeaderState.STICKY ? 8 : 0);
        }
    }
}
