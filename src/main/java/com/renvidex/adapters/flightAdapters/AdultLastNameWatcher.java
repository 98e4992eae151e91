/*
 * Works like the adult first-name watcher but for the last name, which it reports under the
 * Adult_Second_Name key. The error is set on the last-name field of the holder the adapter
 * currently stores.
 */
package com.renvidex.adapters.flightAdapters;

import android.text.Editable;
import android.text.TextWatcher;

class AdultLastNameWatcher implements TextWatcher {
    final int position;
    final FlightAdultPassengerListAdapter adapter;

    AdultLastNameWatcher(FlightAdultPassengerListAdapter adapter, int position) {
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
        // A cleared field reports an empty string, so the stored last name is emptied too. Any
        // non-empty text, even spaces, counts as valid.
        if (lastName.length() <= 0) {
            adapter.holder.ET_LAST_NAME.setError("Enter valid LastName");
            adapter.callback.updatePassengerDetail(position, "", "Adult_Second_Name");
        } else {
            adapter.holder.ET_LAST_NAME.setError(null);
            adapter.callback.updatePassengerDetail(position, editable.toString(), "Adult_Second_Name");
        }
    }
}
