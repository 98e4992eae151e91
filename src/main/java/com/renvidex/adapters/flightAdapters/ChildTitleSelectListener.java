/*
 * Sends the text of the title picked in a child row's spinner to the callback under the
 * child_title key.
 */
package com.renvidex.adapters.flightAdapters;

import android.view.View;
import android.widget.AdapterView;

class ChildTitleSelectListener implements AdapterView.OnItemSelectedListener {
    final int position;
    final FlightChildPassengerListAdapter adapter;

    ChildTitleSelectListener(FlightChildPassengerListAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // getItemAtPosition returns the spinner adapter's item, and its toString result is what
        // gets stored.
        String item = adapterView.getItemAtPosition(i).toString();
        adapter.callback.updatePassengerDetail(position, item, "child_title");
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
