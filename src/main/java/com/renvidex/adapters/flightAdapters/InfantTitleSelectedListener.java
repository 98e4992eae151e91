/*
 * Stores the infant title chosen in a spinner through the adapter's callback under the
 * "infant_title" key, for the passenger row fixed at construction.
 */
package com.renvidex.adapters.flightAdapters;

import android.view.View;
import android.widget.AdapterView;

class InfantTitleSelectedListener implements AdapterView.OnItemSelectedListener {
    final int position;
    final FlightInfantPassengerListAdapter adapter;

    InfantTitleSelectedListener(FlightInfantPassengerListAdapter flightInfantPassengerListAdapter, int position) {
        this.adapter = flightInfantPassengerListAdapter;
        this.position = position;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Here position is the spinner entry, while this.position is the passenger row. Android
        // also calls this for the spinner's initial selection, so the default title gets stored
        // too.
        String tag = parent.getItemAtPosition(position).toString();
        adapter.callback.updatePassengerDetail(this.position, tag, "infant_title");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
