/*
 * Handles a tap on a one-way outbound flight row. It reads the row index from the view's tag,
 * marks that index as the adapter's selected position and refreshes the list, saves the flight's
 * total fare in SessionUtils, and passes the flight to the adapter's listener.
 */
package com.renvidex.adapters.flightAdapters;

import android.util.Log;
import android.view.View;

import com.renvidex.model.flightModel.OutBoundDataModel;
import com.renvidex.utils.SessionUtils;

class OneWayClickListener implements View.OnClickListener {
    final OneWayAdapter adapter;
    OneWayClickListener(OneWayAdapter adapter) { this.adapter = adapter; }
    @Override
    public void onClick(View v) {
        // The tag must be an Integer holding the row index, or this cast throws; that index then
        // selects the entry in outBoundList.
        int i = (int) v.getTag();
        Log.e("index :", i + " ");
        adapter.selectedPosition = i;
        adapter.notifyDataSetChanged();
        adapter.selectionEnabled = true;
        SessionUtils.setOutBoundFare(String.valueOf(adapter.outBoundList.get(i).getTotal_fare_out()));
        adapter.listener.selectOutbound(v, adapter.outBoundList.get(i));
    }
}
