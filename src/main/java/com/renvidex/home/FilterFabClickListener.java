/*
 * Handles the four buttons of the list's filter menu, and each one first closes the menu. fab1
 * opens MoreFilters with the URL-encoded city name and a location-filter flag. fab2 to fab4
 * rewrite the heading label to a listing type followed by the city, then reload events.
 * EventListScrollListener later parses this label text to pick the paging type.
 */
package com.renvidex.home;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.utils.AppUtils;

import java.net.URLEncoder;

class FilterFabClickListener implements View.OnClickListener {
    final EventListAgain listAgain;

    FilterFabClickListener(EventListAgain eventListAgain) {
        this.listAgain = eventListAgain;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab1:
                listAgain.filterMenu.close(true);
                String str = listAgain.cityName;
                Intent intent = new Intent(listAgain, MoreFilters.class);
                // URLEncoder.encode without a charset uses the platform default encoding.
                intent.putExtra("city", URLEncoder.encode(str));
                intent.putExtra("isLocationFilter", true);
                listAgain.startActivity(intent);
                listAgain.overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
                break;


            case R.id.fab2:
                listAgain.filterMenu.close(true);
                listAgain.popularLabel.setText("Trending Events, ");
                listAgain.popularLabel.append(AppUtils.primaryText(listAgain, listAgain.cityName));
                listAgain.loadEvents(false);
                break;


            case R.id.fab3:
                listAgain.filterMenu.close(true);
                // Each label prefix must match the text that EventListScrollListener searches for,
                // or paging falls back to an empty type.
                listAgain.popularLabel.setText("Upcoming Events, ");
                listAgain.popularLabel.append(AppUtils.primaryText(listAgain, listAgain.cityName));
                listAgain.loadEvents(false);
                break;


            case R.id.fab4:
                listAgain.filterMenu.close(true);
                listAgain.popularLabel.setText("Recently Added Events, ");
                listAgain.popularLabel.append(AppUtils.primaryText(listAgain, listAgain.cityName));
                listAgain.loadEvents(false);
                break;
        }
    }
}
