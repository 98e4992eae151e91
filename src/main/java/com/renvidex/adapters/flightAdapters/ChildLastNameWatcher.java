/*
 * Checks a child last-name field after each edit and forwards non-empty text to the callback under
 * the child_Second_Name key.
 */
package com.renvidex.adapters.flightAdapters;

import android.text.Editable;
import android.text.TextWatcher;

class ChildLastNameWatcher implements TextWatcher {
    final int position;
    final FlightChildPassengerListAdapter adapter;

    ChildLastNameWatcher(FlightChildPassengerListAdapter adapter, int position) {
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
        String lastName = editable.toString();
        // Only zero length counts as invalid. A cleared field shows the error and leaves the
        // stored last name unchanged, while whitespace alone is passed on.
        if (lastName.length() <= 0) {
            adapter.holder.ET_LAST_NAME.setError("Enter valid LastName");
        } else {
            adapter.holder.ET_LAST_NAME.setError(null);
            adapter.callback.updatePassengerDetail(position, editable.toString(), "child_Second_Name");
        }
    }
}
