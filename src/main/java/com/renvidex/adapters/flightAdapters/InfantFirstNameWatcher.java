/*
 * Checks an infant passenger's first name as it is typed and stores it through the adapter's
 * callback under the "infant_First_Name" key, for the row position fixed at construction.
 */
package com.renvidex.adapters.flightAdapters;

import android.text.Editable;
import android.text.TextWatcher;

class InfantFirstNameWatcher implements TextWatcher {
    final int position;
    final FlightInfantPassengerListAdapter adapter;

    InfantFirstNameWatcher(FlightInfantPassengerListAdapter flightInfantPassengerListAdapter, int position) {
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
        // Empty text only shows an error on the adapter's holder field and leaves the stored value
        // unchanged. Any non-empty text clears the error and is saved exactly as typed.
        if (s.toString().length() <= 0) {
            adapter.holder.ET_FIRST_NAME.setError("Enter valid FirstName");
        } else {
            adapter.holder.ET_FIRST_NAME.setError(null);
            adapter.callback.updatePassengerDetail(this.position, s.toString(), "infant_First_Name");
        }
    }
}
