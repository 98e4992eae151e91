/*
 * Scroll listener for the flight list whose onScrolled only defers to the base class, so scrolling
 * adds no behavior here.
 */
package com.renvidex.flights;

import androidx.recyclerview.widget.RecyclerView;

class FlightListScrollListener extends RecyclerView.OnScrollListener{
    final FlightListScreen screen;

    FlightListScrollListener(FlightListScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
