/*
 * Click handler that reloads MoreFilters using the launching intent's "city" extra, or an empty
 * string when that extra is absent or empty.
 */
package com.renvidex.home;

import android.view.View;

class MoreFiltersCityClickListener implements View.OnClickListener
{
    final MoreFilters moreFilters;

    MoreFiltersCityClickListener(MoreFilters moreFilters) {
        this.moreFilters = moreFilters;
    }

    @Override
    public void onClick(View v)
    {
        // Any exception from reading the extra or from loadFilters is printed instead of
        // propagating.
        try {
            String intentCity = moreFilters.getIntent().getStringExtra("city");
            if ( intentCity != null && intentCity.length() > 0 ) {
                moreFilters.loadFilters(intentCity);
            } else {
                moreFilters.loadFilters("");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
