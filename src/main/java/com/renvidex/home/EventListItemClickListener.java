/*
 * Opens the swipeable event details screen at the tapped position. It passes the whole loaded
 * event list and the current city, category, date and sort values so the next screen can show the
 * same results.
 */
package com.renvidex.home;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.adapters.DashboardEventsAdapter;

class EventListItemClickListener implements DashboardEventsAdapter.OnItemClickListener{
    final EventListAgainNew activity;

    EventListItemClickListener(EventListAgainNew elan) {
        this.activity = elan;
    }

    @Override
    public void onItemClick(int position, View v) {
        Intent intent=new Intent(activity,EventDetailsViewPager.class);
        // position indexes this same list, so the list and the position must be passed together.
        intent.putParcelableArrayListExtra("eventArrayList",activity.events);
        intent.putExtra("countryName",activity.cityName);
        intent.putExtra("categoryName",activity.encodedCategories);
        intent.putExtra("dateFilter",activity.eventDates);
        intent.putExtra("sortBy",activity.sortBy);
        intent.putExtra("position",position);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
