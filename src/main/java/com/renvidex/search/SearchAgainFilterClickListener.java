/*
 * Handles taps on the four floating filter buttons of SearchEventsAgain. Each tap closes the menu
 * first. fab1 opens MoreFilters with a city taken from the stored location. fab2 to fab4 set a
 * sort type on both the activity and the shared SearchFilterState, then reload the first page.
 * Other view ids do nothing.
 */
package com.renvidex.search;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.MoreFilters;
import com.renvidex.session.SearchFilterState;

import java.net.URLEncoder;

/**
 * Listener triggered upon floating menu clicked
 */
class SearchAgainFilterClickListener implements View.OnClickListener {

    final SearchEventsAgain events;

    SearchAgainFilterClickListener(SearchEventsAgain searchEvents) {
        events = searchEvents;
    }

    @Override
    public void onClick(View v) {
        // The default is the raw location, so a null or empty location is passed on unchanged.
        String locationCity = events.location;
        Intent intent;
        switch (v.getId()) {
            case R.id.fab1:
                events.filterMenu.close(true);
                if (events.location != null && events.location.length() > 0) {
                    // For a--b the part after the separator, b, is used. For a-- split drops the
                    // trailing empty part, so locations[1] throws and a is used instead.
                    if(events.location.contains("--")){
                        String[]  locations = events.location.split("--");
                        try {
                            locationCity = locations[1];
                        }catch(IndexOutOfBoundsException e){
                            locationCity = locations[0];
                        }
                    }else{
                        locationCity = events.location;
                    }
                }
                intent = new Intent(events, MoreFilters.class);
                // The one-argument URLEncoder.encode uses the platform default charset; a null
                // city stays null in the extra.
                intent.putExtra("city", locationCity == null ? null : URLEncoder.encode(locationCity));
                intent.putExtra("isLocationFilter", true);

                events.startActivity(intent);
                events.overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
                break;

            case R.id.fab2:
                events.filterMenu.close(true);
                // The sort is set on both sortBy and SearchFilterState, so the activity field and
                // the shared state agree before the reload reads them.
                events.sortBy = "trending";
                SearchFilterState.getInstance().setSortType("trending");
                events.loadFirstPage(events.searchQuery, events.location, events.offers);
                break;

            case R.id.fab3:
                events.filterMenu.close(true);
                events.sortBy = "upcoming";
                SearchFilterState.getInstance().setSortType("upcoming");
                events.loadFirstPage(events.searchQuery, events.location, events.offers);
                break;

            case R.id.fab4:
                events.filterMenu.close(true);
                events.sortBy = "recently-added";
                SearchFilterState.getInstance().setSortType("recently-added");
                events.loadFirstPage(events.searchQuery, events.location, events.offers);
                break;
        }
    }
}
