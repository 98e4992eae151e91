/*
 * Text watcher that copies the search box's current text into the owner's searchText on every
 * change, so the search button reads the latest input. It starts no search by itself.
 */
package com.renvidex.eventOrganiser;

import android.text.Editable;
import android.text.TextWatcher;

class EventTransactionSearchTextWatcher implements TextWatcher {
    final EventTransaction owner;

    EventTransactionSearchTextWatcher(EventTransaction ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() != 0) {
            owner.searchText = s.toString();
        } else {
            owner.searchText = "";
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
