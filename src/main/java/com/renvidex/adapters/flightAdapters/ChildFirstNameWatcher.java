/*
 * Checks a child first-name field after each edit and forwards any non-empty text to the callback
 * under the child_First_Name key.
 */
package com.renvidex.adapters.flightAdapters;

import android.text.Editable;
import android.text.TextWatcher;

class ChildFirstNameWatcher implements TextWatcher {
    final int position;
    final FlightChildPassengerListAdapter adapter;

    ChildFirstNameWatcher(FlightChildPassengerListAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String fName = editable.toString();
        // Empty text sets an error on the adapter's stored holder but sends no update, so a name
        // reported earlier stays stored after the field is cleared.
        if (fName.length() <= 0) {
            adapter.holder.ET_FIRST_NAME.setError("Enter valid FirstName");
        } else {
            adapter.holder.ET_FIRST_NAME.setError(null);
            adapter.callback.updatePassengerDetail(position, editable.toString(), "child_First_Name");
        }
    }
}
