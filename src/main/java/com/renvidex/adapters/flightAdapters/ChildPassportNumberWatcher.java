/*
 * Validates a child passport-number field after every edit and forwards non-empty text to the
 * callback for the row.
 */
package com.renvidex.adapters.flightAdapters;

import android.text.Editable;
import android.text.TextWatcher;

class ChildPassportNumberWatcher implements TextWatcher {
    final int position;
    final FlightChildPassengerListAdapter adapter;

    ChildPassportNumberWatcher(FlightChildPassengerListAdapter adapter, int position) {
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
        String passport = editable.toString();
        // A length of zero shows the error on the passport field of the adapter's stored holder
        // and skips the callback. The last non-empty number reported therefore stays stored.
        // Whitespace alone passes as valid.
        if (passport.length() <= 0) {
            adapter.holder.PassportNumber.setError("Enter valid passport number");
        } else {
            adapter.holder.PassportNumber.setError(null);
            adapter.callback.updatePassengerDetail(position, editable.toString(), "child_Passport_number");
        }
    }

}
