/*
 * Reloads the filter list in Filters for the "city" extra that CategoryFragment puts in
 * URL-encoded form, passing "" when the extra is null or empty; any exception is printed.
 */
package com.renvidex.home;

import android.view.View;

class FiltersClickListener implements View.OnClickListener {

    final Filters filters;

    FiltersClickListener(Filters filters) {
        this.filters = filters;
    }

    @Override
    public void onClick(View view) {
        try {
            String city = filters.getIntent().getStringExtra("city");
            if (city != null && city.length() > 0)
                filters.loadFilters(city);
            else
                filters.loadFilters("");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
