/*
 * Retry tap handler for the list screen's error state: each tap reloads categories for the
 * screen's stored location, and any exception is logged rather than thrown.
 */
package com.renvidex.destinations;

import android.view.View;

class CurrencyRetryClickListener implements View.OnClickListener {
    final DestinationsCurrencyListScreen screen;

    CurrencyRetryClickListener(DestinationsCurrencyListScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            screen.loadCategories(screen.location);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
