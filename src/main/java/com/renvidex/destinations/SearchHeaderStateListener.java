/*
 * Sets a sticky header's elevation from its state: on API 21 or later it is 8 pixels while STICKY
 * and 0 in every other state, and earlier API levels skip the call because setElevation is missing
 * there.
 */
package com.renvidex.destinations;

import android.os.Build;
import android.view.View;

import com.renvidex.views.stickyHeaders.StickyHeaderLayoutManager;

class SearchHeaderStateListener implements StickyHeaderLayoutManager.OnHeaderStateChangeListener {
    final DestinationSearchScreen screen;

    SearchHeaderStateListener(DestinationSearchScreen screen)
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
