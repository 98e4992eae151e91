/*
 * Gives a sticky list header a shadow: a header that becomes STICKY gets elevation 8, and any
 * other state sets it back to 0.
 */
package com.renvidex.flights;

import android.os.Build;
import android.view.View;

import com.renvidex.views.stickyHeaders.StickyHeaderLayoutManager;

class StickyHeaderElevationListener implements StickyHeaderLayoutManager.OnHeaderStateChangeListener {
    final FlightOriginCity city;

    StickyHeaderElevationListener(FlightOriginCity city) {
        this.city = city;
    }

    @Override
    public void onHeaderStateChanged(int adapterPosition, View headerView, StickyHeaderLayoutManager.HeaderState previousState, StickyHeaderLayoutManager.HeaderState newState) {
        // setElevation exists only from Lollipop (API 21), so older devices skip this and headers
        // stay flat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean stickied = newState == StickyHeaderLayoutManager.HeaderState.STICKY;
            // The value is in pixels, not dp, so 8 gives a thinner shadow on denser screens.
            headerView.setElevation(stickied ? 8 : 0);
        }
    }
}
