/*
 * On click, reruns the flight search by passing the screen's current searchModel back to
 * fetchFlightList, so the same query is repeated.
 */
package com.renvidex.flights;

import android.view.View;

class FlightListRefreshClickListener implements View.OnClickListener{
    final FlightListScreen screen;

    FlightListRefreshClickListener(FlightListScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.fetchFlightList(screen.searchModel);
    }
}
