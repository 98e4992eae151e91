/*
 * Handles a tap on a return-trip inbound flight row. It takes the row index from the view tag,
 * stores it as the selected position and refreshes the list, and saves that flight's total fare
 * together with an inbound-selected flag in SessionUtils. It then hands the flight to the
 * adapter's listener.
 */
package com.renvidex.adapters.flightAdapters;

import android.view.View;

import com.renvidex.model.flightModel.InBoundDataModel;
import com.renvidex.utils.SessionUtils;

class TwoWayInBoundClickListener implements View.OnClickListener {
    final TwoWayInBoundAdapter adapter;
    TwoWayInBoundClickListener(TwoWayInBoundAdapter adapter) { this.adapter = adapter; }
    @Override
    public void onClick(View v) {
        // The tag must hold the row's integer index; it selects both the highlighted row and the
        // entry in inBoundList.
        int i = (int) v.getTag();
        adapter.selectedPosition = i;
        adapter.notifyDataSetChanged();
        SessionUtils.setInBoundFare(String.valueOf(adapter.inBoundList.get(i).getTotal_fare_out()));
        SessionUtils.setInBoundSelected(true);
        adapter.listener.selectInbound(v, adapter.inBoundList.get(i));
    }
}
