/*
 * Fetches suggestions on click for whichever field has focus. Search text goes to
 * fetchSearchSuggestions and location text to fetchLocationSuggestions; nothing happens when
 * neither field is focused.
 */
package com.renvidex.search;

import android.view.View;

/**
 * Listener that fetches suggestions for whichever search field has focus
 */
class SearchBoxClickListener implements View.OnClickListener {

    final SearchEvents events;

    SearchBoxClickListener(SearchEvents searchEvents) {
        events = searchEvents;
    }

    @Override
    public void onClick(View view) {
        try {
            if (events.searchEdit.hasFocus()) {
                events.fetchSearchSuggestions(events.searchEdit.getText().toString());
            } else if (events.locationEdit.hasFocus()) {
                events.fetchLocationSuggestions(events.locationEdit.getText().toString());
            }
        } catch (Exception exception) {
            // Exceptions are printed and the click is otherwise ignored.
            exception.printStackTrace();
        }
    }
}
