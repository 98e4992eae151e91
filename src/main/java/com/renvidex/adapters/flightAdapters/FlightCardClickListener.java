/*
 * Handles a tap on a round-trip flight card. The Integer tag on the card view gives the row index,
 * which becomes the adapter's selected position. The outbound and inbound entries at that same
 * index have their fares added and stored in the session, then both go to the adapter's listener.
 */
package com.renvidex.adapters.flightAdapters;

import android.util.Log;
import android.view.View;

import com.renvidex.utils.SessionUtils;

class FlightCardClickListener implements View.OnClickListener {
    final FlightTwoWayInternationalAdapter adapter;

    FlightCardClickListener(FlightTwoWayInternationalAdapter flightTwoWayInternationalAdapter) {
        this.adapter = flightTwoWayInternationalAdapter;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        Log.e("index :", position + " ");
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        adapter.selectionEnabled = true;
        SessionUtils.setTotalFare(String.valueOf(adapter.outBoundList.get(position).getTotal_fare_out() + adapter.inBoundList.get(position).getTotal_fare_out()));
        adapter.listener.selectRoundTrip(view, adapter.outBoundList.get(position), adapter.inBoundList.get(position));
    }
}
