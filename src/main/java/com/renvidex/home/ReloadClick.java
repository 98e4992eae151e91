/*
 * Retry button handler that reruns CategoryFragment.initCountry. Any Exception it throws is
 * printed, not propagated.
 */
package com.renvidex.home;

import android.view.View;

class ReloadClick implements View.OnClickListener
{
    final CategoryFragment screen;

    ReloadClick( CategoryFragment screen )
    {
        this.screen = screen;
    }

    @Override
    public void onClick( View v )
    {
        try
        {
            screen.initCountry();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }
}
