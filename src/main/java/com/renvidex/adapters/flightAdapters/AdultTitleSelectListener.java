/*
 * Reports the title chosen in a spinner for one adult row to the adapter's callback, using the
 * selected item's text.
 */
package com.renvidex.adapters.flightAdapters;

import android.view.View;
import android.widget.AdapterView;

class AdultTitleSelectListener implements AdapterView.OnItemSelectedListener {
    final int position;
    final FlightAdultPassengerListAdapter adapter;

    AdultTitleSelectListener(FlightAdultPassengerListAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Android also calls this for the initial selection when the spinner is laid out, so the
        // first item is reported without any tap.
        String item = adapterView.getItemAtPosition(i).toString();
        adapter.callback.updatePassengerDetail(position, item, "Adult_title");
    }

    /**
     * Losing the selection reports nothing, so the last title stays stored.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
