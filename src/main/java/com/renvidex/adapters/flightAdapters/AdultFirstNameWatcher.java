/*
 * Watches an adult first-name field after each edit and pushes its text to the adapter's callback
 * for the row position. Empty text shows an error and stores an empty name.
 */
package com.renvidex.adapters.flightAdapters;

import android.text.Editable;
import android.text.TextWatcher;

class AdultFirstNameWatcher implements TextWatcher {
    final int position;
    final FlightAdultPassengerListAdapter adapter;

    AdultFirstNameWatcher(FlightAdultPassengerListAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String firstName = editable.toString();
        // Empty input still calls the callback with an empty string, so a cleared field also
        // clears the stored name. Text of only spaces counts as valid.
        if (firstName.length() <= 0) {
            // The error goes to the first-name field of the holder the adapter currently stores.
            adapter.holder.ET_FIRST_NAME.setError("Enter valid FirstName");
            adapter.callback.updatePassengerDetail(position, "", "Adult_First_Name");

        } else {
            adapter.holder.ET_FIRST_NAME.setError(null);
            adapter.callback.updatePassengerDetail(position, editable.toString(), "Adult_First_Name");

        }
    }
}
