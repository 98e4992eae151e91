/*
 * Handles a tap on a return-trip outbound flight row. It reads the row index from the view tag,
 * records it as the selected position and refreshes the list, and stores the flight's total fare
 * and an outbound-selected flag in SessionUtils. It then passes that flight to the adapter's
 * listener.
 */
package com.renvidex.adapters.flightAdapters;

import android.view.View;

import com.renvidex.model.flightModel.OutBoundDataModel;
import com.renvidex.utils.SessionUtils;

class TwoWayOutBoundClickListener implements View.OnClickListener {
    final TwoWayOutBoundAdapter adapter;
    TwoWayOutBoundClickListener(TwoWayOutBoundAdapter adapter) { this.adapter = adapter; }
    @Override
    public void onClick(View v) {
        // The tag must be the row's integer index, which picks the entry from flights for both the
        // fare and the listener call.
        int i = (int) v.getTag();
        adapter.selectedPosition = i;
        adapter.notifyDataSetChanged();
        SessionUtils.setOutBoundFare(String.valueOf(adapter.flights.get(i).getTotal_fare_out()));
        SessionUtils.setOutBoundSelected(true);
        adapter.listener.selectOutbound(v, adapter.flights.get(i));
    }
}
