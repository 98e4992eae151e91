/*
 * Checks an infant passenger's passport number as it is typed and stores it through the adapter's
 * callback under the "infant_Passport_number" key, for the row position fixed at construction.
 */
package com.renvidex.adapters.flightAdapters;

import android.text.Editable;
import android.text.TextWatcher;

class InfantPassportWatcher implements TextWatcher {
    final int position;
    final FlightInfantPassengerListAdapter adapter;

    InfantPassportWatcher(FlightInfantPassengerListAdapter flightInfantPassengerListAdapter, int position) {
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

        // Empty text only marks the passport field of the adapter's holder with an error and
        // stores nothing. Any other text clears that error and is saved unchanged.
        if (s.toString().length() <= 0) {
            adapter.holder.PassportNumber.setError("Enter valid passport number");
        } else {
            adapter.holder.PassportNumber.setError(null);
            adapter.callback.updatePassengerDetail(this.position, s.toString(), "infant_Passport_number");
        }


    }
}
