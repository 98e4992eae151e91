/*
 * Handles taps on the four buttons of the search screen's floating menu, closing the menu first
 * each time. The first button opens the MoreFilters screen for the current city. The other three
 * set a sort order, both on the activity and in the shared SearchFilterState, then reload results
 * for the typed query. Locations of the form "City, Region" are reordered into "Region--City"
 * before use.
 */
package com.renvidex.search;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.MoreFilters;
import com.renvidex.session.SearchFilterState;

import java.net.URLEncoder;

class SearchFabClickListener implements View.OnClickListener {

    final SearchEventsList activity;

    SearchFabClickListener(SearchEventsList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The button is chosen by view ID; other IDs do nothing.
        switch (view.getId()) {
            case R.id.fab1: {
                activity.filterMenu.close(true);
                String cityName = activity.location;
                String[] subCities = null;
                // For example, "Pune, India" splits on ", " into ["Pune", "India"] and becomes
                // "India--Pune". Any third part is dropped.
                if (activity.location.contains(",")) {
                    subCities = activity.location.split(", ");
                    try {
                        cityName = subCities[1] + "--" + subCities[0];
                    } catch (IndexOutOfBoundsException e2) {
                        // A comma with no following space, as in "A,B", leaves one element, so the
                        // raw location is used.
                        cityName = subCities[0];
                    }
                }

                Intent gotoMoreFilter = new Intent(activity, MoreFilters.class);
                // The name is URL-encoded, so spaces become "+". Unlike the sort buttons, spaces
                // are not replaced with hyphens.
                gotoMoreFilter.putExtra("city", URLEncoder.encode(cityName));
                gotoMoreFilter.putExtra("isLocationFilter", true);
                activity.startActivity(gotoMoreFilter);
                activity.overridePendingTransition(R.anim.popup_show, R.anim.no_anim);

                break;
            }
            case R.id.fab2: {
                activity.filterMenu.close(true);
                // The sort order is written to the activity field and the shared filter state
                // before the reload.
                activity.sortOrder = "trending";
                SearchFilterState.getInstance().setSortType("trending");
                String[] cities = null;

                // Uses the same "Region--City" reordering and single-part fallback as the first
                // button.
                if (activity.location.contains(",")) {
                    cities = activity.location.split(", ");
                    try {
                        activity.loadSearchPage(activity.searchInput.getText().toString(), cities[1] + "--" + cities[0]);
                    } catch (IndexOutOfBoundsException e2) {
                        activity.loadSearchPage(activity.searchInput.getText().toString(), cities[0]);
                    }

                } else if (activity.location.trim().contains(" ")) {
                    // For example, " New York " becomes "New-York" and is written back to
                    // activity.location, so later taps see the hyphenated value.
                    activity.location = activity.location.trim().replace(" ", "-");
                    activity.loadSearchPage(activity.searchInput.getText().toString(), activity.location);
                } else {
                    activity.loadSearchPage(activity.searchInput.getText().toString(), activity.location);
                }


                break;
            }
            // Same flow as the trending button, with the "upcoming" sort.
            case R.id.fab3: {
                activity.filterMenu.close(true);
                activity.sortOrder = "upcoming";
                SearchFilterState.getInstance().setSortType("upcoming");
                String[] cities = null;

                if (activity.location.contains(",")) {
                    cities = activity.location.split(", ");
                    try {
                        activity.loadSearchPage(activity.searchInput.getText().toString(), cities[1] + "--" + cities[0]);
                    } catch (IndexOutOfBoundsException e2) {
                        activity.loadSearchPage(activity.searchInput.getText().toString(), cities[0]);
                    }

                } else if (activity.location.trim().contains(" ")) {
                    activity.location = activity.location.trim().replace(" ", "-");
                    activity.loadSearchPage(activity.searchInput.getText().toString(), activity.location);
                } else {
                    activity.loadSearchPage(activity.searchInput.getText().toString(), activity.location);
                }

                break;
            }
            // Same flow again, with the "recently-added" sort.
            case R.id.fab4: {
                activity.filterMenu.close(true);
                activity.sortOrder = "recently-added";
                SearchFilterState.getInstance().setSortType("recently-added");
                String[] cities = null;

                if (activity.location.contains(",")) {
                    cities = activity.location.split(", ");
                    try {
                        activity.loadSearchPage(activity.searchInput.getText().toString(), cities[1] + "--" + cities[0]);
                    } catch (IndexOutOfBoundsException e2) {
                        activity.loadSearchPage(activity.searchInput.getText().toString(), cities[0]);
                    }

                } else if (activity.location.trim().contains(" ")) {
                    activity.location = activity.location.trim().replace(" ", "-");
                    activity.loadSearchPage(activity.searchInput.getText().toString(), activity.location);
                } else {
                    activity.loadSearchPage(activity.searchInput.getText().toString(), activity.location);
                }

                break;
            }
        }
    }
}
