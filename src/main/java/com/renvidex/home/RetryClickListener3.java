/*
 * Retry button handler that reloads categories for the screen's stored location. An Exception from
 * loadCategories is printed instead of propagating.
 */
package com.renvidex.home;

import android.view.View;

class RetryClickListener3 implements View.OnClickListener
{
    final EventCategory category;

    RetryClickListener3( EventCategory category )
    {
        this.category = category;
    }

    @Override
    public void onClick( View v )
    {
        try
        {
            category.loadCategories( category.location );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }
}
