/*
 * Click handler shared by the event list's four filter-menu buttons, told apart by view id. Each
 * button closes the menu first. The first opens the location filter screen for the current city;
 * the other three change the heading text and reload the list. Any other id does nothing.
 */
package com.renvidex.home;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.utils.AppUtils;

import java.net.URLEncoder;

class EventListFilterClickListener implements View.OnClickListener{
    final EventListAgainNew activity;

    EventListFilterClickListener(EventListAgainNew elan) {
        this.activity = elan;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.fab1:
                activity.filterMenu.close(true);
                String cityName=activity.cityName;
                Intent more=new Intent(activity,MoreFilters.class);
                // Without a charset, URLEncoder uses the platform default, which is UTF-8 on
                // Android; for example, "New York" becomes "New+York".
                more.putExtra("city", URLEncoder.encode(cityName));
                more.putExtra("isLocationFilter",true);
                activity.startActivity(more);
                // Custom enter and exit animations replace the default activity transition.
                activity.overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
                break;
            case R.id.fab2:
                activity.filterMenu.close(true);
                // The label is set as plain text, then the city is appended through
                // AppUtils.primaryText, so the heading always ends with the current city.
                activity.popularText.setText("Trending Events, ");
                activity.popularText.append(AppUtils.primaryText(activity,activity.cityName));
                // All three reload buttons call reloadEvents(false) the same way; in this handler
                // they differ only in the heading text.
                activity.reloadEvents(false);
                break;
            case R.id.fab3:
                activity.filterMenu.close(true);
                activity.popularText.setText("Upcoming Events, ");
                activity.popularText.append(AppUtils.primaryText(activity,activity.cityName));
                activity.reloadEvents(false);
                break;
            case R.id.fab4:
                activity.filterMenu.close(true);
                activity.popularText.setText("Recently Added Events, ");
                activity.popularText.append(AppUtils.primaryText(activity,activity.cityName));
                activity.reloadEvents(false);
                break;
        }
    }
}
