/*
 * Validates an adult passport-number field after each edit and forwards non-empty text to the
 * callback for the row position.
 */
package com.renvidex.adapters.flightAdapters;

import android.text.Editable;
import android.text.TextWatcher;

class AdultPassportNumberWatcher implements TextWatcher {
    final int position;
    final FlightAdultPassengerListAdapter adapter;

    AdultPassportNumberWatcher(FlightAdultPassengerListAdapter adapter, int position) {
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
        String passportNumber = editable.toString();
        // Unlike the adult name watchers, empty text only sets the error and makes no callback.
        // The value reported earlier therefore stays as it was after the field is cleared. Spaces
        // alone pass as valid.
        if (passportNumber.length() <= 0) {
            adapter.holder.PassportNumber.setError("Enter valid passport number");
        } else {
            adapter.holder.PassportNumber.setError(null);
            adapter.callback.updatePassengerDetail(position, editable.toString(), "Adult_Passport_number");
        }
    }
}
