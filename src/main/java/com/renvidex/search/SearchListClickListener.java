/*
 * Reruns the search on click with the typed text and the location rewritten for loadSearchPage. A
 * comma-separated location becomes its second part, two dashes, then its first part. Otherwise
 * spaces become dashes and the result is saved back into location. Exceptions are printed and
 * swallowed.
 */
package com.renvidex.search;

import android.view.View;

/**
 * Listener that reloads the search for the entered text and location
 */
class SearchListClickListener implements View.OnClickListener {

    final SearchEventsList eventsList;

    SearchListClickListener(SearchEventsList searchEventsList) {
        eventsList = searchEventsList;
    }

    @Override
    public void onClick(View view) {
        try {
            if (eventsList.location.contains(",")) {
                // The split is on a comma followed by a space, e.g. a, b gives b--a. For a,b no
                // such separator exists, so one piece remains and the whole string is used.
                String []locations=eventsList.location.split(", ");
                try {
                    eventsList.loadSearchPage(eventsList.searchInput.getText().toString(), locations[1] + "--" + locations[0]);
                } catch (IndexOutOfBoundsException e) {
                    eventsList.loadSearchPage(eventsList.searchInput.getText().toString(), locations[0]);
                }
            } else {
                if (eventsList.location.trim().contains(" ")) {
                    eventsList.location = eventsList.location.trim().replace(" ", "-");
                    eventsList.loadSearchPage(eventsList.searchInput.getText().toString(), eventsList.location);
                } else {
                    eventsList.loadSearchPage(eventsList.searchInput.getText().toString(), eventsList.location);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
