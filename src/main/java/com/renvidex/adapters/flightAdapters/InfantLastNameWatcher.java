/*
 * Checks an infant passenger's last name as it is typed and stores it through the adapter's
 * callback under the "infant_Second_Name" key, for the row position fixed at construction.
 */
package com.renvidex.adapters.flightAdapters;

import android.text.Editable;
import android.text.TextWatcher;

class InfantLastNameWatcher implements TextWatcher {
    final int position;
    final FlightInfantPassengerListAdapter adapter;


    InfantLastNameWatcher(FlightInfantPassengerListAdapter flightInfantPassengerListAdapter, int position) {
        this.adapter = flightInfantPassengerListAdapter;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text only sets an error on the adapter's holder field and keeps the previously
        // stored value. Non-empty text clears the error and is saved as typed.
        if (s.toString().length() <= 0) {
            adapter.holder.ET_LAST_NAME.setError("Enter valid LastName");
        } else {
            adapter.holder.ET_LAST_NAME.setError(null);
            adapter.callback.updatePassengerDetail(this.position, s.toString(), "infant_Second_Name");
        }
    }
}
