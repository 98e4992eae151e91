/*
 * Runs a search from whichever of the screen's two fields has focus: search-field text goes to
 * searchDestinations, location-field text to searchLocations. The search field is checked first;
 * with neither focused nothing happens, and exceptions are logged.
 */
package com.renvidex.destinations;

import android.view.View;

class SearchFieldClickListener implements View.OnClickListener {
    final DestinationSearchScreen screen;

    SearchFieldClickListener(DestinationSearchScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            if (screen.searchEditText.hasFocus())
            {
                screen.searchDestinations(screen.searchEditText
                        .getText().toString());
            }
            else if (screen.locationEditText.hasFocus())
            {
                screen.searchLocations(screen.locationEditText
                        .getText().toString());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
