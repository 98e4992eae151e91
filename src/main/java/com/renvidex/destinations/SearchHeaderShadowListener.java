/*
 * Gives a pinned header a shadow: from API 21, where setElevation is available, a STICKY header
 * gets elevation 8 pixels and any other state resets it to 0; below 21 nothing changes.
 */
package com.renvidex.destinations;

import android.os.Build;
import android.view.View;

import com.renvidex.views.stickyHeaders.StickyHeaderLayoutManager;

class SearchHeaderShadowListener implements StickyHeaderLayoutManager.OnHeaderStateChangeListener {
    final DestinationSearchScreen screen;

    SearchHeaderShadowListener(DestinationSearchScreen screen)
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
